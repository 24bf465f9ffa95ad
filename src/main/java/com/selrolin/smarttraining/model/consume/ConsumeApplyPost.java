package com.selrolin.smarttraining.model.consume;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of consume/applyConsume: the consumables asked for, each with quantity and remark, and the
 * cause.
 */
public class ConsumeApplyPost {
    private List<ConsumeListBean> consumeList;
    private String cause;

    /**
     * When unset, each call returns a new empty list, so items added to it are lost. Store the
     * list with setConsumeList.
     */
    public List<ConsumeListBean> getConsumeList() {
        return consumeList == null ? new ArrayList<>() : consumeList;
    }

    public void setConsumeList(List<ConsumeListBean> consumeList) {
        this.consumeList = consumeList;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * One consumable asked for, by id; num 0 means no quantity entered yet.
     */
    public static class ConsumeListBean {
        private String id;
        private int num;
        private String remark;

        /**
         * Only the id is fixed at creation; num and remark are filled in later.
         */
        public ConsumeListBean(String id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
