/*
 * Five vehicle control actions as plain constants, with no fields.
 */
package cn.galtalix.car.android.utils;

/**
 * 控车操作：开门、关门、闪灯、鸣笛、开后备箱
 */
public enum OperationEnum {
    OPENDOOR, CLOSEDOOR, LIGHT, HORN, TRUNK
}
