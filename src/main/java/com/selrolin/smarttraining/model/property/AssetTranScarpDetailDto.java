/*
 * Holds the decoded detail of an asset transfer, maintenance or scrap application: a result code
 * and message, then a data block with a status, the application record and the approval timeline
 * as WebUserDTO entries. The getters for transferDTO, maintainDTO and scrapDTO return the field as
 * stored, so any record absent from the reply is null and callers must check it. Each String
 * getter maps null to "" and each list getter maps null to a new empty list, so display code can
 * bind those values directly.
 */
package com.selrolin.smarttraining.model.property;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of assets/transfer/detail, assets/maintain/detail and assets/scraps/detail: the status, the
 * transfer, maintenance or scrap record and the approval timeline.
 */
public class AssetTranScarpDetailDto {
    private int result;
    private String msg;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This top-level status is separate from the status fields inside TransferDTOBean and
         * ScrapDTOBean. All of them are plain ints and read 0 when the key is absent.
         */
        private int status;
        private TransferDTOBean transferDTO;
        private MaintainDTOBean maintainDTO;
        /**
         * This list of maintenance records sits beside the single maintainDTO and uses the same
         * bean type. This class does not keep the two in step.
         */
        private List<MaintainDTOBean> maintainList;
        private ScrapDTOBean scrapDTO;
        private List<WebUserDTO> webUserDTOList;

        public int getStatus() {
            return status;
        }

        public TransferDTOBean getTransferDTO() {
            return transferDTO;
        }

        public MaintainDTOBean getMaintainDTO() {
            return maintainDTO;
        }

        /**
         * The empty fallback is built anew on each call and never stored, so items added to it do
         * not reach the bean.
         */
        public List<MaintainDTOBean> getMaintainList() {
            return maintainList == null ? new ArrayList<>() : maintainList;
        }

        public ScrapDTOBean getScrapDTO() {
            return scrapDTO;
        }

        public List<WebUserDTO> getWebUserDTOList() {
            return webUserDTOList == null ? new ArrayList<>() : webUserDTOList;
        }

        /**
         * Holds the old department and area beside the new department, area and workstation, all
         * as Strings. Nothing here links them to the id-based beans of AssetAddPostDto.
         */
        public static class TransferDTOBean {
            private String name;
            private String oldDepartment;
            private String oldArea;
            private String department;
            private String area;
            private String workStation;
            /**
             * imge is a single String here, whereas ScrapDTOBean also carries Lists of Strings.
             * Any splitting of this value happens outside this class.
             */
            private String imge;
            private String userName;
            private String time;
            private String cause;
            private int status;

            public String getName() {
                return name == null ? "" : name;
            }

            public String getOldDepartment() {
                return oldDepartment == null ? "" : oldDepartment;
            }

            public String getOldArea() {
                return oldArea == null ? "" : oldArea;
            }

            public String getDepartment() {
                return department == null ? "" : department;
            }

            public String getArea() {
                return area == null ? "" : area;
            }

            public String getWorkStation() {
                return workStation == null ? "" : workStation;
            }

            public String getImge() {
                return imge == null ? "" : imge;
            }

            public String getUserName() {
                return userName == null ? "" : userName;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * One maintenance record; price and realityPrice are amounts, the reality* fields the
         * feedback.
         */
        public static class MaintainDTOBean {
            private String name;
            private String oldDepartment;
            private String oldArea;
            private String imge;
            private String userName;
            private String time;
            private String buyTime;
            private String period;
            private String supplier;
            private String items;
            /**
             * Amounts are doubles, so a missing price reads 0.0, the same as a real zero. Values
             * such as 0.1 are held only approximately, so format them before display.
             */
            private double price;
            private String cause;
            private String realityItems;
            /**
             * realityPrice is read the same way as price and also falls back to 0.0 when absent.
             */
            private double realityPrice;

            public String getName() {
                return name == null ? "" : name;
            }

            public String getOldDepartment() {
                return oldDepartment == null ? "" : oldDepartment;
            }

            public String getOldArea() {
                return oldArea == null ? "" : oldArea;
            }

            public String getImge() {
                return imge == null ? "" : imge;
            }

            public String getUserName() {
                return userName == null ? "" : userName;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public String getBuyTime() {
                return buyTime == null ? "" : buyTime;
            }

            public String getPeriod() {
                return period == null ? "" : period;
            }

            public String getSupplier() {
                return supplier == null ? "" : supplier;
            }

            public String getItems() {
                return items == null ? "" : items;
            }

            public double getPrice() {
                return price;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }

            public String getRealityItems() {
                return realityItems == null ? "" : realityItems;
            }

            public double getRealityPrice() {
                return realityPrice;
            }
        }

        /**
         * In the scrap record, applyImgeList and recycleImageList are separate String lists, and
         * remark and status sit beside the base fields shared with the other record beans.
         */
        public static class ScrapDTOBean {
            private String name;
            private String oldDepartment;
            private String oldArea;
            private String imge;
            private String userName;
            private String time;
            private String cause;
            private String remark;
            /**
             * This is a plain int, so an absent status reads 0.
             */
            private int status;
            private List<String> applyImgeList;
            private List<String> recycleImageList;

            public String getName() {
                return name == null ? "" : name;
            }

            public String getOldDepartment() {
                return oldDepartment == null ? "" : oldDepartment;
            }

            public String getOldArea() {
                return oldArea == null ? "" : oldArea;
            }

            public String getImge() {
                return imge == null ? "" : imge;
            }

            public String getUserName() {
                return userName == null ? "" : userName;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Both list getters return a new empty list on each call when the field is null, so
             * test with isEmpty() rather than null or identity checks.
             */
            public List<String> getApplyImgeList() {
                return applyImgeList == null ? new ArrayList<>() : applyImgeList;
            }

            public List<String> getRecycleImageList() {
                return recycleImageList == null ? new ArrayList<>() : recycleImageList;
            }
        }
    }
}
