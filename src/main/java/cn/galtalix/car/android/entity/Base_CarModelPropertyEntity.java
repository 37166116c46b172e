package cn.galtalix.car.android.entity;

//车型属性信息
public class Base_CarModelPropertyEntity extends BaseEntity {

}
