/*
 * Extends BaseView with fourteen void methods, each taking exactly one model object, covering role
 * buttons, arranging, student courses and attendance, teacher attendance and courses, and then
 * list and audit pairs from the altercoursetime, alterteacher, makeclassroom and makecourse
 * subpackages. An implementer must supply every one, so adding a method here breaks each
 * implementing class until it adds the method too.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ArrangingManageListDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.model.StudentAttendanceListDto;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.selrolin.smarttraining.model.TeacherAttendanceDto;
import com.selrolin.smarttraining.model.TeacherMeCourseDto;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeAuditListDto;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherAuditListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassRoomAuditListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassroomListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseAuditListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseListDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BaseLessionView extends BaseView {
    /**
     * Same name and parameter type as CourseTableView.showRoleButtons, so a class implementing
     * both interfaces satisfies both with one method.
     */
    void showRoleButtons(RoleAuthorityButtonListDto roleButtons);
    void showArrangingManageList(ArrangingManageListDto arrangingManageListDto);
    void showStudentCourseList(StudentCourseListDto studentCourseListDto);
    void showStudentAttendanceList(StudentAttendanceListDto studentAttendanceListDto);
    void showTeacherAttendance(TeacherAttendanceDto teacherAttendanceDto);
    void showTeacherCourses(TeacherMeCourseDto teacherMeCourseDto);
    /**
     * From here on the methods come in pairs, a list DTO followed by its audit DTO from the same
     * model subpackage.
     */
    void showAlterCourseTimeList(AlterCourseTimeListDto alterCourseTimeListDto);
    void showAlterCourseTimeAudit(AlterCourseTimeAuditListDto alterCourseTimeAuditListDto);
    void showAlterTeacherList(AlterTeacherListDto alterTeacherListDto);
    void showAlterTeacherAudit(AlterTeacherAuditListDto alterTeacherAuditListDto);
    void showMakeClassroomList(MakeClassroomListDto makeClassroomListDto);
    void showMakeClassroomAudit(MakeClassRoomAuditListDto makeClassroomAuditListDto);
    void showMakeCourseList(MakeCourseListDto makeCourseListDto);
    void showMakeCourseAudit(MakeCourseAuditListDto makeCourseAuditListDto);
}
