/*
 * Wraps a review record in a response envelope with an int result code, a message and a data part
 * that pairs one standard record with a list of entries. The nested static classes have only
 * default constructors and getter/setter pairs, so a deserializer or caller fills them field by
 * field. The nested String getters map null to an empty string, and getList maps a null list to an
 * empty one. getMsg, getData and getStandardManageDTO return whatever is stored, null included, so
 * callers must check each level before reading deeper.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

public class ReviewObjDto {

    /**
     * Unlike the nested getters, getMsg does no null mapping, so it can return null.
     */
    private String msg;
    /**
     * Stays null until setData is called, and getData returns it unchanged.
     */
    private DataBean data;
    /**
     * Reads 0 when never set.
     */
    private int result;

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

    /**
     * Replaces the whole payload, including the nested record and list it carries.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload holding one StandardManageDTOBean and a list of ListBean entries; neither is created
     * by default.
     */
    public static class DataBean {

        /**
         * getStandardManageDTO returns null when this was never set.
         */
        private StandardManageDTOBean standardManageDTO;
        /**
         * May be null internally, which getList hides from callers.
         */
        private List<ListBean> list;

        /**
         * May return null, so check the result before reading its fields.
         */
        public StandardManageDTOBean getStandardManageDTO() {
            return standardManageDTO;
        }

        public void setStandardManageDTO(StandardManageDTOBean standardManageDTO) {
            this.standardManageDTO = standardManageDTO;
        }

        public List<ListBean> getList() {
            // A null list yields a fresh empty ArrayList on each call, so items added to that
            // returned list are not kept; use setList to store entries. A stored list is returned
            // itself, not a copy.
            return list == null ? new ArrayList<>() : list;
        }

        /**
         * Stores the given list itself, so later changes the caller makes to that list show
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One list entry: id and sex are ints and every other field is a String whose getter
         * returns an empty string in place of null.
         */
        public static class ListBean {

            private int id;
            private String code;
            /**
             * Because sex is an int, an unset value reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int sex;

            private String username;
            /**
             * 旧密码
             */
            private String oldPassword;
            /**
             * 新密码
             */
            private String newPassword;
            private String mobile;
            private String mobileCode;
            private String nickname;
            private String avatar;
            /**
             * Kept separately from avatar; the two strings are independent, and neither getter
             * derives one from the other.
             */
            private String avatarUrl;
            private String roleName;
            private String name;
            /**
             * Time is held as a plain string, so no parsing or format check happens here.
             */
            private String time;
            /**
             * Free text that reads as an empty string when absent.
             */
            private String remark;
            /**
             * Status is a String in this class, while StandardManageDTOBean keeps its status as an
             * int; the two are not interchangeable.
             */
            private String status;

            public int getId() {
                return id;
            }

            /**
             * The id holds 0 when the entry never got one.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getCode() {
                // With the empty-string fallback, a missing code and an explicitly empty code look
                // the same to callers.
                return null==code?"":code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getUsername() {
                return null==username?"":username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            /**
             * Returns the stored value or an empty string, so an empty result cannot tell an unset
             * password from a blank one.
             */
            public String getOldPassword() {
                return null==oldPassword?"":oldPassword;
            }

            public void setOldPassword(String oldPassword) {
                this.oldPassword = oldPassword;
            }

            public String getNewPassword() {
                return null==newPassword?"":newPassword;
            }

            public void setNewPassword(String newPassword) {
                this.newPassword = newPassword;
            }

            public String getMobile() {
                return null==mobile?"":mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getMobileCode() {
                return null==mobileCode?"":mobileCode;
            }

            public void setMobileCode(String mobileCode) {
                this.mobileCode = mobileCode;
            }

            public String getNickname() {
                return null==nickname?"":nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return null==avatar?"":avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAvatarUrl() {
                return null==avatarUrl?"":avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getRoleName() {
                return null==roleName?"":roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getName() {
                return null==name?"":name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return null==time?"":time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getRemark() {
                return null==remark?"":remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getStatus() {
                return null==status?"":status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * The record itself: id and status are ints, and every other value, scores included, is
         * held as a String, unlike the int scores of ReviewDoPost; convert these before doing
         * arithmetic on them.
         */
        public static class StandardManageDTOBean {

            private int id;
            private String code;
            private String station;
            private String classroom;
            private String classroomName;
            private String classroomTeacher;
            /**
             * Kept as one string; nothing here splits it into parts.
             */
            private String implementObj;
            private String course;
            private String classes;
            private String time;
            /**
             * Apart from id, this is the only int field, so an unset status reads 0.
             */
            private int status;
            private String teacher;
            /**
             * Timestamps are plain strings; no parsing is done in this class.
             */
            private String createTime;
            private String standardContent;
            /**
             * Three separate image strings are kept (standard, general and implement), each with
             * its own getter and the same null-to-empty rule.
             */
            private String standardImges;
            private String imges;
            /**
             * Score fields as strings: getReady and the others return an empty string rather than
             * 0 when no value is present, so an Integer.parseInt on the result must guard the
             * empty case, which would throw NumberFormatException.
             */
            private String ready;
            private String normal;
            private String cases;
            private String tidiness;
            private String content;
            /**
             * The implement-prefixed scores mirror the four scores above in separate fields;
             * setting one set does not affect the other.
             */
            private String implementReady;
            private String implementNormal;
            private String implementCase;
            private String implementTidiness;
            private String implementImges;//图片
            /**
             * A String here, though ReviewDoPost carries implementStatus as an int.
             */
            private String implementStatus;
            private String inspectTime;
            private String implementContent;//内容
            /**
             * Held as a string with the same empty-string fallback; nothing in this class
             * interprets its value.
             */
            private String operation;//操作按钮

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCode() {
                return null==code?"":code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getStation() {
                return null==station?"":station;
            }

            public void setStation(String station) {
                this.station = station;
            }

            public String getClassroom() {
                return null==classroom?"":classroom;
            }

            public void setClassroom(String classroom) {
                this.classroom = classroom;
            }

            public String getClassroomName() {
                return null==classroomName?"":classroomName;
            }

            public void setClassroomName(String classroomName) {
                this.classroomName = classroomName;
            }

            public String getClassroomTeacher() {
                return null==classroomTeacher?"":classroomTeacher;
            }

            public void setClassroomTeacher(String classroomTeacher) {
                this.classroomTeacher = classroomTeacher;
            }

            public String getImplementObj() {
                return null==implementObj?"":implementObj;
            }

            public void setImplementObj(String implementObj) {
                this.implementObj = implementObj;
            }

            public String getCourse() {
                return null==course?"":course;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public String getClasses() {
                return null==classes?"":classes;
            }

            public void setClasses(String classes) {
                this.classes = classes;
            }

            public String getTime() {
                return null==time?"":time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Returns the int as is; the empty-string mapping applies only to String fields.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTeacher() {
                return null==teacher?"":teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getCreateTime() {
                return null==createTime?"":createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStandardContent() {
                return null==standardContent?"":standardContent;
            }

            public void setStandardContent(String standardContent) {
                this.standardContent = standardContent;
            }

            public String getStandardImges() {
                return null==standardImges?"":standardImges;
            }

            public void setStandardImges(String standardImges) {
                this.standardImges = standardImges;
            }

            public String getImges() {
                return null==imges?"":imges;
            }

            /**
             * Setters store null as given; only the getters substitute an empty string.
             */
            public void setImges(String imges) {
                this.imges = imges;
            }

            public String getReady() {
                return null==ready?"":ready;
            }

            public void setReady(String ready) {
                this.ready = ready;
            }

            public String getNormal() {
                return null==normal?"":normal;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }

            public String getCases() {
                return null==cases?"":cases;
            }

            public void setCases(String cases) {
                this.cases = cases;
            }

            public String getTidiness() {
                return null==tidiness?"":tidiness;
            }

            public void setTidiness(String tidiness) {
                this.tidiness = tidiness;
            }

            public String getContent() {
                return null==content?"":content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImplementReady() {
                return null==implementReady?"":implementReady;
            }

            public void setImplementReady(String implementReady) {
                this.implementReady = implementReady;
            }

            public String getImplementNormal() {
                return null==implementNormal?"":implementNormal;
            }

            public void setImplementNormal(String implementNormal) {
                this.implementNormal = implementNormal;
            }

            public String getImplementCase() {
                return null==implementCase?"":implementCase;
            }

            public void setImplementCase(String implementCase) {
                this.implementCase = implementCase;
            }

            public String getImplementTidiness() {
                return null==implementTidiness?"":implementTidiness;
            }

            public void setImplementTidiness(String implementTidiness) {
                this.implementTidiness = implementTidiness;
            }

            /**
             * Returns the stored status text or an empty string, so compare it as a string, not as
             * a number.
             */
            public String getImplementStatus() {
                return null==implementStatus?"":implementStatus;
            }

            public void setImplementStatus(String implementStatus) {
                this.implementStatus = implementStatus;
            }

            public String getInspectTime() {
                return null==inspectTime?"":inspectTime;
            }

            public void setInspectTime(String inspectTime) {
                this.inspectTime = inspectTime;
            }

            public String getImplementContent() {
                return null==implementContent?"":implementContent;
            }

            public void setImplementContent(String implementContent) {
                this.implementContent = implementContent;
            }

            public String getImplementImges() {
                return null==implementImges?"":implementImges;
            }

            public void setImplementImges(String implementImges) {
                this.implementImges = implementImges;
            }

            public String getOperation() {
                return null==operation?"":operation;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }
        }
    }
}
