/*
 * Request body for moving assets to a new place. The asset ids and the cause can only be set. Each
 * of the five place parts (department, area, floor, classroom, work station) has both a getter and
 * a setter, so code can read back whichever part was set. Each place part reuses the matching bean
 * nested in AssetAddPostDto.
 */
package com.selrolin.smarttraining.model.property;

/**
 * Body of assets/transfer/addTransfer: the assets moved (assetsIds), the cause and the destination
 * picked on the selection screens (department, area, floor, classroom, work station), which use the
 * same id-and-name objects as AssetAddPostDto.
 */
public class TransferAddPostDto {
    private String assetsIds;
    private String cause;
    /**
     * Place parts that were never set stay null, and their getters return them as they are, with
     * no empty default.
     */
    private AssetAddPostDto.DepartmentBean department;
    private AssetAddPostDto.AreasBean areas;
    private AssetAddPostDto.FloorsBean floors;
    private AssetAddPostDto.ClassroomBean classroom;
    private AssetAddPostDto.WorkStationBean workStation;

    public void setAssetsIds(String assetsIds) {
        this.assetsIds = assetsIds;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public AssetAddPostDto.DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(AssetAddPostDto.DepartmentBean department) {
        this.department = department;
    }

    public AssetAddPostDto.AreasBean getAreas() {
        return areas;
    }

    public void setAreas(AssetAddPostDto.AreasBean areas) {
        this.areas = areas;
    }

    public AssetAddPostDto.FloorsBean getFloors() {
        return floors;
    }

    public void setFloors(AssetAddPostDto.FloorsBean floors) {
        this.floors = floors;
    }

    public AssetAddPostDto.ClassroomBean getClassroom() {
        return classroom;
    }

    public void setClassroom(AssetAddPostDto.ClassroomBean classroom) {
        this.classroom = classroom;
    }

    public AssetAddPostDto.WorkStationBean getWorkStation() {
        return workStation;
    }

    public void setWorkStation(AssetAddPostDto.WorkStationBean workStation) {
        this.workStation = workStation;
    }
}
