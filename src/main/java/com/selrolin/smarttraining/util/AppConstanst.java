/*
 * Holds process-wide static state shared between screens: one request object per kind of form
 * being filled in, a separate draft object, cached student and teacher lists, and a string helper.
 * Each field starts as a fresh empty instance and keeps whatever a screen writes into it until
 * something replaces it, so only one form of each kind can be in progress at a time.
 */
package com.selrolin.smarttraining.util;

import android.text.TextUtils;

import com.selrolin.smarttraining.model.InventoryeacherDto;
import com.selrolin.smarttraining.model.StuListDto;
import com.selrolin.smarttraining.model.consume.ConsumeAddPost;
import com.selrolin.smarttraining.model.consume.ConsumeWarehAddPost;
import com.selrolin.smarttraining.model.consume.LaunchPurchasePost;
import com.selrolin.smarttraining.model.property.ApprovalPostDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.model.property.MaintainAddPostDto;
import com.selrolin.smarttraining.model.property.TransferAddPostDto;

import java.util.ArrayList;
import java.util.List;

public class AppConstanst {
    //创建消耗采购单使用
    public static ConsumeAddPost consumeAddPost = new ConsumeAddPost();
    //添加消耗类型出库时用的post
    public static ConsumeWarehAddPost consumeWarehAddPost = new ConsumeWarehAddPost();
    //添加资产维修记录时需要用到的post
    public static MaintainAddPostDto maintainAddPost = new MaintainAddPostDto();
    //添加资产调拨需要用到的post
    public static TransferAddPostDto transferAddPost = new TransferAddPostDto();
    //添加领用资产使用的post
    public static AssetAddPostDto assetAddPost = new AssetAddPostDto();
    //存放为领用资产草稿
    public static AssetAddPostDto assetAddPostDraft = new AssetAddPostDto();

    public static ApprovalPostDto approvalPost = new ApprovalPostDto();

    public static LaunchPurchasePost launchPurchasePost = new LaunchPurchasePost();

    /**
     * Both lists start empty and are shared by reference, so a screen that changes one changes it
     * for every reader.
     */
    public static List<StuListDto.DataBean.PageBean.ResultBean> stuListResults = new ArrayList<>();//学员列表
    public static List<InventoryeacherDto.DataBean.PageBean.ResultBean> inventoryTeacherResults = new ArrayList<>();//承接老师

    /**
     * Appends "-" and the part of str after its first space to g;
     * returns g unchanged if str is empty or has no such part.
     */
    public static String appendSuffix(String g,String str) {
        // Everything sits inside a catch-all. With no space in str, split yields one element and
        // [1] throws ArrayIndexOutOfBoundsException, which is swallowed, and g comes back
        // unchanged. Example: g "A" with str "x y z" gives "A-y"; a leading space, " y", also
        // gives "A-y" because the first element is empty.
        try {
            if(TextUtils.isEmpty(str)){
                return g;
            }
            g = g+"-"+str.split(" ")[1];
        }catch (Exception e){

        }
        return g;
    }
}
