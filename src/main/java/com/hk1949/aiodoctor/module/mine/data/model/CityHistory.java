/*
 * Holds an ordered, serializable list of CityBean entries; mHistory starts null until assigned.
 */
package com.hk1949.aiodoctor.module.mine.data.model;

import java.io.Serializable;
import java.util.LinkedList;

public class CityHistory implements Serializable {
    private static final long serialVersionUID = -3578734314420747195L;
    public LinkedList<CityBean> mHistory;
}
