/*
 * Collects app-wide constants and mutable static state: a FileProvider authority, role strings, a
 * page size, a bottom navigation selection, the current Activity, and maps of list items keyed by
 * Integer. Every value lives as long as the process and is shared by every reader.
 */
package com.selrolin.smarttraining.util;

import android.app.Activity;

import com.selrolin.smarttraining.model.ConsumeDto;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;

import java.util.HashMap;
import java.util.Map;

public class Constanst {

    //android7.0安装apk使用的fileProvider
    public static String fileProviderAuthority = "com.selrolin.smarttraining.android7.fileprovider";

    /**
     * Starts at 0, the first tab, until a screen changes it.
     */
    public static int selectedIndex = 0;//底部导航栏选中

    public static String supplierRole = "SUPPLIER";// 供应商
    public static String studentRole = "STUDENT";// 学员
    public static String teacherRole = "TEACHER";// 教练
    public static int pageSize = 20;

    /**
     * A static reference, so the activity it points to stays reachable until the field is
     * overwritten or set to null.
     */
    public static Activity currentActivity;

    /**
     * All maps start empty; a later put with the same Integer key replaces the earlier item.
     */
    public static Map<Integer, ConsumeDto.DataBean.PageBean.ResultBean> consumeDtoMap = new HashMap<>();
    //学员课程
    public static Map<Integer, StudentCourseListDto.DataBean.PageBean.ResultBean> studentCourseMap = new HashMap<>();
    //借用详情
    public static Map<Integer, BorrowListDto.DataBean.PageBean.ResultBean> borrowListMap   = new HashMap<>();
    //物管详情
    public static Map<Integer, PropertyManagerDto.DataBean.PageBean.ResultBean> propertyManagerMap   = new HashMap<>();

}
