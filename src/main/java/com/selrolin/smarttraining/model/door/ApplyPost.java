package com.selrolin.smarttraining.model.door;

/**
 * Body of smart/openthedoor/addOpen and smart/applyuse/addApply: the access control (door) or
 * electric box asked for, its classroom, the cause, the start and end time and the hours. Each
 * device or classroom travels as an object carrying its id; null leaves it out.
 */
public class ApplyPost {
    private AccessControlBean accessControl;
    /**
     * A door and an electric box share AccessControlBean, so each is sent as an object holding
     * only an id.
     */
    private AccessControlBean electricBox;
    private ClassroomBean classroom;
    private String cause;
    private String statTime;
    private String endTime;
    /**
     * The hours are held as text and are not computed here from the start and end time.
     */
    private String hour;

    public void setAccessControl(AccessControlBean accessControl) {
        this.accessControl = accessControl;
    }

    public void setElectricBox(AccessControlBean electricBox) {
        this.electricBox = electricBox;
    }

    public void setClassroom(ClassroomBean classroom) {
        this.classroom = classroom;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setStatTime(String statTime) {
        this.statTime = statTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    /**
     * A door or an electric box, by id.
     */
    public static class AccessControlBean {
        private String id;

        public AccessControlBean(String id) {
            this.id = id;
        }
    }

    public static class ClassroomBean {
        private String id;

        public ClassroomBean(String id) {
            this.id = id;
        }
    }
}
