/*
 * Models the teacher-change list reply: a page of this package's ResultBean rows together with the
 * year-plan, course-class and class filter lists. It has no count, and its classesList holds
 * ClassesListDto rather than the CourseClassesListDto of the audit reply. Missing lists read back
 * as new empty lists; the page is returned unchanged.
 */
package com.selrolin.smarttraining.model.alterteacher;

import com.selrolin.smarttraining.model.ClassesListDto;
import com.selrolin.smarttraining.model.CourseClassesListDto;
import com.selrolin.smarttraining.model.YearPlanListDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of alterTeacher/alterTeacherList: one page of teacher changes and the filter lists.
 */
public class AlterTeacherListDto {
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
         * Returned as is, and null if the reply has no page object.
         */
        private PageBean page;
        private List<YearPlanListDto> yearPlanList;
        private List<CourseClassesListDto> courseClassesList;
        private List<ClassesListDto> classesList;

        public PageBean getPage() {
            return page;
        }

        public List<YearPlanListDto> getYearPlanList() {
            return yearPlanList == null ? new ArrayList<>() : yearPlanList;
        }

        public List<CourseClassesListDto> getCourseClassesList() {
            return courseClassesList == null ? new ArrayList<>() : courseClassesList;
        }

        public List<ClassesListDto> getClassesList() {
            return classesList == null ? new ArrayList<>() : classesList;
        }

        /**
         * The next-page flag comes as JSON "isHasNext" here.
         */
        public static class PageBean {
            /**
             * Read through isIsHasNext below; an absent value is false.
             */
            private boolean isHasNext;
            private List<ResultBean> result;

            public boolean isIsHasNext() {
                return isHasNext;
            }

            public List<ResultBean> getResult() {
                // While the list is absent, each call builds a separate empty list, so anything
                // added through it is not kept.
                return result == null ? new ArrayList<>() : result;
            }
        }
    }
}
