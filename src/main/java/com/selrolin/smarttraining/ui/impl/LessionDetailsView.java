/*
 * Extends BaseView with eight void methods. Five take a model object (StudentLessionDetailDto,
 * TeacherLessionDetailDto, SponsorAttendanceDto, ElectricBoxDetailDto, AccessControlDetailDto),
 * two take a plain String, and showLessionEmpty takes none. The electric box and access control
 * methods share names and parameter types with LessionElectricView and LessionControlView, so one
 * class may implement all three.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.AccessControlDetailDto;
import com.selrolin.smarttraining.model.ElectricBoxDetailDto;
import com.selrolin.smarttraining.model.SponsorAttendanceDto;
import com.selrolin.smarttraining.model.StudentLessionDetailDto;
import com.selrolin.smarttraining.model.TeacherLessionDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface LessionDetailsView extends BaseView {
    void showStudentLessionDetail(StudentLessionDetailDto studentLessionDetail);
    void showTeacherLessionDetail(TeacherLessionDetailDto teacherLessionDetail);
    void showSponsorAttendance(SponsorAttendanceDto sponsorAttendanceDto);
    void showElectricBoxDetail(ElectricBoxDetailDto electricBoxDetail);
    void showAccessControlDetail(AccessControlDetailDto accessControlDetailDto);
    void showLessionError(String error);
    void showLessionMessage(String message);
    void showLessionEmpty();
}
