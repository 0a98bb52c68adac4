/*
 * Describes one media file, with its database id, kind, names, path, size, place and capture time,
 * and passes between Android components as a Parcelable. Its natural order is descending by file
 * name. getCreatTime rebuilds a two-line date and time from the file name, or falls back to the
 * time field.
 */
package com.quavitec.motohud.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavitec.base.utils.FileUtil;

public class MediaDataBean implements Parcelable,Comparable{

    public long id;//数据库条目ID
    public int type;//0-图片，1-视频
    public String fileName;//文件名,日期
    public String img;//首帧图片
    public String path;//文件地址
    public long size;//文件大小 byte
    public String address;//地址省+（城市）
    public String city;//城市+区
    public String time;//拍摄时间：2021-01-01 11:11:11

    public MediaDataBean(){}

    /**
     * Leaves id at 0 and address and city null until they are assigned.
     */
    public MediaDataBean(int type,String fileName,String img, String path,long size,String time) {
        this.type = type;
        this.fileName = fileName;
        this.img = img;
        this.path = path;
        this.size = size;
        this.time = time;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, from id through time; changing
     * one side without the other shifts every later field.
     */
    protected MediaDataBean(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        fileName = in.readString();
        img = in.readString();
        path = in.readString();
        size = in.readLong();
        address = in.readString();
        city = in.readString();
        time = in.readString();
    }

    public static final Creator<MediaDataBean> CREATOR = new Creator<MediaDataBean>() {
        @Override
        public MediaDataBean createFromParcel(Parcel in) {
            return new MediaDataBean(in);
        }

        @Override
        public MediaDataBean[] newArray(int size) {
            return new MediaDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(fileName);
        dest.writeString(img);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(time);
    }

    @Override
    public String toString() {
        return "MediaDataBean{" +
                "id=" + id +
                ", type=" + type +
                ", fileName='" + fileName + '\'' +
                ", img='" + img + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    /**
     * Sorts descending by fileName, because the argument is compared against this one. When names
     * are equal, the smaller size comes first: this.size 10 against 20 gives -1. The argument must
     * be a MediaDataBean with a non-null fileName, or the cast or compareTo throws.
     */
    @Override
    public int compareTo(Object o) {
        MediaDataBean mediaDataBean = (MediaDataBean) o;
        int compare = mediaDataBean.fileName.compareTo(fileName);
        if(compare == 0){
            compare = mediaDataBean.size > size ? -1 : 1;
        }
        return compare;
    }

    /**
     * Splits the name from FileUtil.getFileName(path) on underscores and reads parts 1 and 2, so
     * "A_20210101_111111.jpg" gives "2021-01-01\n11:11:11"; the fixed substrings ignore the
     * extension.
     */
    public String getCreatTime(){
        try{
            String[] nameSplit = FileUtil.getFileName(path).split("_");

            String sub1 = nameSplit[1];
            String sub2 = nameSplit[2];
            StringBuffer sb = new StringBuffer();
            sb.append(sub1.substring(0,4)).append("-").append(sub1.substring(4,6)).append("-")
                    .append(sub1.substring(6,8))
                    .append("\n").append(sub2.substring(0,2)).append(":").append(sub2.substring(2,4))
                    .append(":").append(sub2.substring(4,6));
            return sb.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any failure above, such as fewer than three parts or a part too short, lands here; the
        // space in time becomes a line break, and a null time throws.
        return time.replace(" ", "\n");
    }
}
