package com.selrolin.smarttraining.ui.work.workschedule;

/**
 * Field picker of the booking form (AddSubscribeCourseActivity). Its rows use the same "index"
 * values as the arrangement form's picker (0 annual plan, 1 course with the plan as "id", 2
 * course class with "yearPlanId" and "courseId", 5 assistants), and it answers the same way:
 * result code 200 with "text" and "id". So it is that picker under the name the booking form
 * starts; the views bind through SecondArrangingActivity_ViewBinding.
 */
public class SecondSubscribeActivity extends SecondArrangingActivity {
}
