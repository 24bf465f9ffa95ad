/*
 * Collects the asset form's values through setters for sending to the server. Most plain fields
 * are write-only. Each place, category and keeper is held as a nested bean built from an id and a
 * name, and its getter returns the bean as stored, so any of them is null until its setter runs.
 * The nested beans are fixed by their constructor and have getters only, each turning a null id or
 * name into "". getPeriodUnitName() and getLossStatus() let the form read those two choices back
 * after setting them.
 */
package com.selrolin.smarttraining.model.property;

/**
 * Body of assets/addAssets, assets/editAssets, checks/addAssets and checks/editAssets, filled by
 * the asset form and its pickers. Each place or category travels as an object with id and name; the
 * other values are text as typed. borrow and maintain are "1" (yes) or "2" (no); lossStatus 0 means
 * none picked.
 */
public class AssetAddPostDto {
    private String id;
    private String caId;
    private String name;
    private String image;
    /**
     * Each bean field below pairs an id with a display name. A null here means that pick was never
     * set, so callers must check before calling getId() or getName().
     */
    private DepartmentBean department;
    private AreasBean areas;
    private FloorsBean floors;
    private ClassroomBean classroom;
    private WorkStationBean workStation;
    private Category1Bean category1;
    private Category2Bean category2;
    private Category3Bean category3;
    private AdminBean admin;
    /**
     * From here to content the values are plain text with setters only. Nothing is checked or
     * trimmed here, so whatever the form passes, including null or "", is what the object holds.
     */
    private String assetNum;
    private String buyTime;
    private String price;
    private String supplier;
    private String manufacturer;
    private String modelNum;
    private String unit;
    private String stateCode;
    private String getWay;
    private String rests;
    /**
     * These flags are sent as text, not booleans. This class does not reject a value other than
     * "1" or "2".
     */
    private String borrow;
    private String maintain;
    private String period;
    /**
     * periodUnit is the value that is sent. periodUnitName keeps the label for the same choice
     * and, unlike most fields, has a getter that returns "" when the label is unset.
     */
    private String periodUnit;
    private String periodUnitName;
    /**
     * A new object holds 0 here until setLossStatus is called.
     */
    private int lossStatus;
    private String content;

    public void setId(String id) {
        this.id = id;
    }

    public void setCaId(String caId) {
        this.caId = caId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * This returns null until setDepartment is called, and the same holds for every bean getter
     * down to getAdmin().
     */
    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }

    public AreasBean getAreas() {
        return areas;
    }

    public void setAreas(AreasBean areas) {
        this.areas = areas;
    }

    public FloorsBean getFloors() {
        return floors;
    }

    public void setFloors(FloorsBean floors) {
        this.floors = floors;
    }

    public ClassroomBean getClassroom() {
        return classroom;
    }

    public void setClassroom(ClassroomBean classroom) {
        this.classroom = classroom;
    }

    public WorkStationBean getWorkStation() {
        return workStation;
    }

    public void setWorkStation(WorkStationBean workStation) {
        this.workStation = workStation;
    }

    public Category1Bean getCategory1() {
        return category1;
    }

    public void setCategory1(Category1Bean category1) {
        this.category1 = category1;
    }

    public Category2Bean getCategory2() {
        return category2;
    }

    public void setCategory2(Category2Bean category2) {
        this.category2 = category2;
    }

    public Category3Bean getCategory3() {
        return category3;
    }

    public void setCategory3(Category3Bean category3) {
        this.category3 = category3;
    }

    public AdminBean getAdmin() {
        return admin;
    }

    public void setAdmin(AdminBean admin) {
        this.admin = admin;
    }

    public void setAssetNum(String assetNum) {
        this.assetNum = assetNum;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setGetWay(String getWay) {
        this.getWay = getWay;
    }

    public void setRests(String rests) {
        this.rests = rests;
    }

    public void setBorrow(String borrow) {
        this.borrow = borrow;
    }

    public void setMaintain(String maintain) {
        this.maintain = maintain;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public String getPeriodUnitName() {
        return periodUnitName == null ? "" : periodUnitName;
    }

    public void setPeriodUnitName(String periodUnitName) {
        this.periodUnitName = periodUnitName;
    }

    public int getLossStatus() {
        return lossStatus;
    }

    public void setLossStatus(int lossStatus) {
        this.lossStatus = lossStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The bean cannot be changed once built: the constructor sets both fields and there are no
     * setters. To change a pick, create a new bean and pass it to setDepartment.
     */
    public static class DepartmentBean {
        private String id;
        private String name;

        public DepartmentBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * A null id maps to "", so code that compares or sends the id never meets null. As a
         * result, a bean built with a null id reads the same as one built with "".
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    /**
     * Same shape as DepartmentBean. It is replaced, not edited, when the area pick changes.
     */
    public static class AreasBean {
        private String id;
        private String name;

        public AreasBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    /**
     * Nothing here ties the floor to the area bean, so keeping the two consistent is up to the
     * caller.
     */
    public static class FloorsBean {
        private String id;
        private String name;

        public FloorsBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    public static class ClassroomBean {
        private String id;
        private String name;

        public ClassroomBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    /**
     * The workstation bean has the same null-to-"" getters as the other place beans.
     */
    public static class WorkStationBean {
        private String id;
        private String name;

        public WorkStationBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    /**
     * This is the top level of the three-level category pick, with Category2Bean and Category3Bean
     * holding the lower levels. This class does not check that the three belong together.
     */
    public static class Category1Bean {
        private String id;
        private String name;

        public Category1Bean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    public static class Category2Bean {
        private String id;
        private String name;

        public Category2Bean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    public static class Category3Bean {
        private String id;
        private String name;

        public Category3Bean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    /**
     * Holds the keeper picked for the asset as an id and a name, the same way as the place beans.
     */
    public static class AdminBean {
        private String id;
        private String name;

        public AdminBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }
}
