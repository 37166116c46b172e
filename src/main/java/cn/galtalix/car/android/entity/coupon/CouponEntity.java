/*
 * Holds one coupon's text fields and two float amounts, and implements Parcelable so instances can
 * travel in an Android Parcel, for example inside an Intent. writeToParcel and the Parcel
 * constructor are a pair that must stay in step: the constructor reads back exactly the sequence
 * of values that writeToParcel wrote. CREATOR is the entry point Android uses to call that
 * constructor.
 */
package cn.galtalix.car.android.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
* <p>Title:CouponEntity.java</p>
* <p>Description:代金券实体类</p>
*/
public class CouponEntity implements Parcelable {
    /**
     * The order in which fields are declared does not matter for parceling; only the order inside
     * writeToParcel and the Parcel constructor does.
     */
    private String ID;
    private String ExpiryDate;
    private String DescribeValidity;
    private float DisCount;
    private String State;
    private String LimitName;
    private String LimitContent;
    private String Lose;

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    private String Describe;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public float getDisCount() {
        return DisCount;
    }

    public void setDisCount(float disCount) {
        DisCount = disCount;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getLimitName() {
        return LimitName;
    }

    public void setLimitName(String limitName) {
        LimitName = limitName;
    }

    public String getLimitContent() {
        return LimitContent;
    }

    public void setLimitContent(String limitContent) {
        LimitContent = limitContent;
    }

    public String getLose() {
        return Lose;
    }

    public void setLose(String lose) {
        Lose = lose;
    }

    public float getCreditamount() {
        return Creditamount;
    }

    public void setCreditamount(float creditamount) {
        Creditamount = creditamount;
    }

    private float Creditamount;


    @Override
    public int describeContents() {
        // Zero means the parceled data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values, with Describe and DescribeValidity last even though they are declared
        // elsewhere in the class. A field added here must be read at the same position in the
        // Parcel constructor, or every later read picks up the wrong value.
        dest.writeString(this.ID);
        dest.writeString(this.ExpiryDate);
        dest.writeFloat(this.DisCount);
        dest.writeString(this.State);
        dest.writeString(this.LimitName);
        dest.writeString(this.LimitContent);
        dest.writeString(this.Lose);
        dest.writeFloat(this.Creditamount);
        dest.writeString(this.Describe);
        dest.writeString(this.DescribeValidity);
    }

    public CouponEntity() {
    }

    protected CouponEntity(Parcel in) {
        // Reads back in the same order writeToParcel wrote: ID, ExpiryDate, DisCount, State,
        // LimitName, LimitContent, Lose, Creditamount, Describe, DescribeValidity. A null String
        // written with writeString comes back as null.
        this.ID = in.readString();
        this.ExpiryDate = in.readString();
        this.DisCount = in.readFloat();
        this.State = in.readString();
        this.LimitName = in.readString();
        this.LimitContent = in.readString();
        this.Lose = in.readString();
        this.Creditamount = in.readFloat();
        this.Describe = in.readString();
        this.DescribeValidity = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to size arrays of them.
     */
    public static final Parcelable.Creator<CouponEntity> CREATOR = new Parcelable.Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel source) {
            return new CouponEntity(source);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };

    public String getDescribeValidity() {
        return DescribeValidity;
    }

    public void setDescribeValidity(String describeValidity) {
        DescribeValidity = describeValidity;
    }
}
