package com.gallazo.resident.bean;

import com.gallazo.doctor.bean.MstMessageClassifyBean;

import java.util.List;

public class R_MstMessageClassifyBean extends BaseBean {
    public int total;
    /**
     * Element type comes from com.gallazo.doctor.bean, so changes there reach this list.
     */
    public List<MstMessageClassifyBean> list;
}
