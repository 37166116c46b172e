/*
 * Account money figures (balance, deposit, extra deposit and pre-authorisation limit) plus a
 * pre-auth usability flag. The class is Parcelable, so Android can write it into a Parcel and
 * rebuild it through CREATOR and the Parcel constructor.
 */
package cn.galtalix.car.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositAmountEntity implements Parcelable {

    private float Balance;//余额

    private float Foregift;//押金

    private float AddForegift;//补充押金金额

    private float LimitAmount;//预授权限额

    /**
     * This flag is held as a String and can only be read; there is no setter for it.
     */
    private String preAuthUseAble;//授权额度是否可用

    public String getPreAuthUseAble() {
        return preAuthUseAble;
    }

    public float getLimitAmount() {
        return LimitAmount;
    }

    public void setLimitAmount(float limitAmount) {
        LimitAmount = limitAmount;
    }

    public float getBalance() {
        return Balance;
    }

    /**
     * Takes an int that is widened to float, so this setter cannot give the balance a fractional
     * part even though the field and getter are float. setForegift works the same way.
     */
    public void setBalance(int balance) {
        Balance = balance;
    }

    public float getForegift() {
        return Foregift;
    }

    public void setForegift(int foregift) {
        Foregift = foregift;
    }

    public float getAddForegift() {
        return AddForegift;
    }

    public void setAddForegift(float addForegift) {
        AddForegift = addForegift;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes Balance, Foregift, AddForegift, LimitAmount and preAuthUseAble, in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.Balance);
        dest.writeFloat(this.Foregift);
        dest.writeFloat(this.AddForegift);
        dest.writeFloat(this.LimitAmount);
        dest.writeString(this.preAuthUseAble);
    }

    public DepositAmountEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping any two reads
     * would, for example, put the Foregift value into Balance.
     */
    protected DepositAmountEntity(Parcel in) {
        this.Balance = in.readFloat();
        this.Foregift = in.readFloat();
        this.AddForegift = in.readFloat();
        this.LimitAmount = in.readFloat();
        this.preAuthUseAble = in.readString();
    }

    /**
     * Android rebuilds instances through this public static CREATOR. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<DepositAmountEntity> CREATOR = new Parcelable.Creator<DepositAmountEntity>() {
        @Override
        public DepositAmountEntity createFromParcel(Parcel source) {
            return new DepositAmountEntity(source);
        }

        @Override
        public DepositAmountEntity[] newArray(int size) {
            return new DepositAmountEntity[size];
        }
    };
}
