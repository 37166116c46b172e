/*
 * Holds a rental location's brand text and its list of car models, each with a name and an image
 * URL.
 */
package cn.galtalix.car.android.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点的车辆品牌信息：品牌文字，以及各车型的名称和图片
 */
public class RentalLocationInfo {
    private String CarBrandStr;
    private List<modelInfos> modelInfos;

    public String getCarBrandStr() {
        return CarBrandStr;
    }

    /**
     * 没有车型时返回空列表
     */
    public List<modelInfos> getModelInfos() {
        // A missing list gives a fresh empty list on each call, so items added to that list are
        // not kept.
        return modelInfos == null ? new ArrayList<modelInfos>() : modelInfos;
    }

    /**
     * 车型
     */
    public static class modelInfos {
        private String ModelName;
        private String ModelImgURL;

        public String getModelName() {
            return ModelName;
        }

        public String getModelImgURL() {
            return ModelImgURL;
        }
    }
}
