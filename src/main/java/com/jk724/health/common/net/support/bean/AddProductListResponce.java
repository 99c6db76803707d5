/*
 * Holds a paged product list, made of a total count and the items, as parsed from a response. Each
 * item can be written to a Parcel and rebuilt from one, so it can travel inside an Intent or a
 * Bundle.
 */
package com.jk724.health.common.net.support.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 发布视频时可关联的商品列表；选中的条目以 Parcelable 在页面间传递。
 */
public class AddProductListResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * totalCount and items are set separately, and nothing here checks that they agree.
         */
        private int totalCount;
        private List<ItemsBean> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Parcelable {

            /**
             * id : 1
             * name : 商品
             * imgs : a.jpg|b.jpg
             * priceInYuan : 9.9
             */

            private String id;
            private String name;
            /**
             * imgs holds several image names in one string; the sample separates them with |.
             */
            private String imgs;
            /**
             * priceInYuan is a double, so adding prices together can bring in binary rounding
             * error; format the value before showing it.
             */
            private double priceInYuan;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public double getPriceInYuan() {
                return priceInYuan;
            }

            public void setPriceInYuan(double priceInYuan) {
                this.priceInYuan = priceInYuan;
            }

            /**
             * The public no-argument constructor lets callers and reflection-based parsers create
             * an empty item. The Parcel constructor is used through CREATOR.
             */
            public ItemsBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them: id, name, imgs,
             * then the double. A new field must be added at the same place in both methods;
             * otherwise every field after it reads the wrong bytes.
             */
            protected ItemsBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.imgs = in.readString();
                this.priceInYuan = in.readDouble();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.imgs);
                dest.writeDouble(this.priceInYuan);
            }

            /**
             * Android looks up CREATOR by this exact name when rebuilding items from a Parcel.
             * newArray supplies typed arrays when items are parcelled as an array.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };
        }
    }
}
