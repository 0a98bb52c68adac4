/*
 * Region entry with a name, code and list id that sorts by id and passes between Android
 * components as a Parcelable.
 */
package com.quavitec.motohud.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionInfo implements Comparable, Parcelable {

    public String name;//市/区的名字

    public String code;//市/区的区号

    public String id;//列表编号 字母+数字

    /**
     * Reads name, code and id in the same order writeToParcel writes them, so both must change
     * together.
     */
    protected RegionInfo(Parcel in) {
        name = in.readString();
        code = in.readString();
        id = in.readString();
    }

    public RegionInfo() {
    }

    public static final Creator<RegionInfo> CREATOR = new Creator<RegionInfo>() {
        @Override
        public RegionInfo createFromParcel(Parcel in) {
            return new RegionInfo(in);
        }

        @Override
        public RegionInfo[] newArray(int size) {
            return new RegionInfo[size];
        }
    };

    /**
     * Orders by the id string, so "A1" comes before "B2". A non-RegionInfo argument gives -1 and a
     * null own id gives 1, while a null id on the argument makes String.compareTo throw.
     */
    @Override
    public int compareTo(Object o) {
        if(!(o instanceof RegionInfo)){
            return -1;
        }
        RegionInfo regionInfo = (RegionInfo) o;
        if(id != null){
            return this.id.compareTo(regionInfo.id);
        }
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(id);
    }
}
