// stand-in (navigation engine not rebuilt): parameter type of AMapNaviListener; the stand-in engine never reports it.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
