/*
 * Reads a class video's details and lets ResultBean travel between Android screens as a
 * Parcelable. ResultBean holds the title, the introduction, a VideoInfoBean, a list of
 * RelatedGoodsBean, and two flags. Each nested bean writes its fields to a Parcel in a fixed order
 * and reads them back in the same order through its protected Parcel constructor. Android calls
 * that constructor through each class's CREATOR. The outer response itself is not Parcelable, so
 * only result can be sent this way.
 */
package com.jk724.health.common.net.support.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 课堂视频详情，编辑视频时 ResultBean 以 Parcelable 传给编辑页。
 */
public class VideoDetailsResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Order of Parcel writes: title, introduction, videoInfo, relatedGoods, isOwn, isTop. The
     * Parcel constructor must read in exactly this order. Adding a field means adding it at the
     * same position in both places.
     */
    public static class ResultBean implements Parcelable {

        /**
         * title : 标题
         * introduction : 说明
         * videoInfo : {"videoId":"v1","snapshot":"…","coverUrl":"…"}
         * relatedGoods : [{"id":"1","imgs":"a.jpg","name":"商品","priceInYuan":9.9}]
         */

        private String title;
        private String introduction;
        /**
         * Nested Parcelable. A null videoInfo survives the round trip, because writeParcelable
         * writes a null marker and readParcelable returns null for it.
         */
        private VideoInfoBean videoInfo;
        /**
         * A null list is written by writeTypedList as a length of -1, and createTypedArrayList
         * reads that back as null, not as an empty list.
         */
        private List<RelatedGoodsBean> relatedGoods;
        /**
         * True when the video belongs to the signed-in health manager, who may pin, edit and
         * delete it.
         */
        private boolean isOwn;
        /**
         * Primitive boolean, carried through the Parcel as one byte like isOwn.
         */
        private boolean isTop;

        public boolean isIsOwn() {
            return isOwn;
        }

        public void setIsOwn(boolean isOwn) {
            this.isOwn = isOwn;
        }

        public boolean isIsTop() {
            return isTop;
        }

        public void setIsTop(boolean isTop) {
            this.isTop = isTop;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(VideoInfoBean videoInfo) {
            this.videoInfo = videoInfo;
        }

        public List<RelatedGoodsBean> getRelatedGoods() {
            return relatedGoods;
        }

        public void setRelatedGoods(List<RelatedGoodsBean> relatedGoods) {
            this.relatedGoods = relatedGoods;
        }

        /**
         * Empty constructor used to build instances outside Parcel restoring. Every reference
         * field starts as null and both flags start as false.
         */
        public ResultBean() {
        }

        /**
         * Reverses writeToParcel field by field. Reading out of order would put each value into
         * the wrong field or misread later bytes.
         */
        protected ResultBean(Parcel in) {
            this.title = in.readString();
            this.introduction = in.readString();
            // Uses VideoInfoBean's class loader so readParcelable can find that class when it
            // rebuilds the object.
            this.videoInfo = in.readParcelable(VideoInfoBean.class.getClassLoader());
            // Uses RelatedGoodsBean.CREATOR to rebuild each list element, which matches
            // writeTypedList in writeToParcel.
            this.relatedGoods = in.createTypedArrayList(RelatedGoodsBean.CREATOR);
            // Any nonzero byte reads back as true. writeToParcel writes only 1 or 0.
            this.isOwn = in.readByte() != 0;
            this.isTop = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // 0 because nothing here holds file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.introduction);
            dest.writeParcelable(this.videoInfo, flags);
            dest.writeTypedList(this.relatedGoods);
            // Booleans are written as single bytes, 1 for true and 0 for false, and the
            // constructor above decodes them.
            dest.writeByte(this.isOwn ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        }

        /**
         * Android looks up this static CREATOR to rebuild a ResultBean from a Parcel, so it must
         * stay public, static, and named exactly CREATOR.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Returns an array of nulls of the requested size. The Parcel code fills it.
                return new ResultBean[size];
            }
        };

        /**
         * Video identity and images: videoId, snapshot, and coverUrl, parceled in that order.
         */
        public static class VideoInfoBean implements Parcelable {

            /**
             * videoId : v1
             * snapshot : https://img.example/s.png
             * coverUrl : https://img.example/c.png
             */

            private String videoId;
            private String snapshot;
            private String coverUrl;

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getSnapshot() {
                return snapshot;
            }

            public void setSnapshot(String snapshot) {
                this.snapshot = snapshot;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            /**
             * Empty constructor used to build instances outside Parcel restoring. All three
             * strings start as null.
             */
            public VideoInfoBean() {
            }

            /**
             * Reads the three strings in the same order writeToParcel writes them. writeString and
             * readString carry null values through.
             */
            protected VideoInfoBean(Parcel in) {
                this.videoId = in.readString();
                this.snapshot = in.readString();
                this.coverUrl = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.videoId);
                dest.writeString(this.snapshot);
                dest.writeString(this.coverUrl);
            }

            /**
             * Required by Android to rebuild a VideoInfoBean. It is also the source of the class
             * loader used in ResultBean's Parcel constructor.
             */
            public static final Creator<VideoInfoBean> CREATOR = new Creator<VideoInfoBean>() {
                @Override
                public VideoInfoBean createFromParcel(Parcel source) {
                    return new VideoInfoBean(source);
                }

                @Override
                public VideoInfoBean[] newArray(int size) {
                    return new VideoInfoBean[size];
                }
            };
        }

        /**
         * One product linked to the video. It is parceled in the order id, imgs, name,
         * priceInYuan, and the Parcel constructor reads back in that order.
         */
        public static class RelatedGoodsBean implements Parcelable {

            /**
             * id : 1
             * imgs : a.jpg|b.jpg
             * name : 商品
             * priceInYuan : 9.9
             */

            private String id;
            /**
             * Kept as one string. The sample joins image names with "|", and nothing in this class
             * splits it.
             */
            private String imgs;
            private String name;
            /**
             * Primitive double, so an unset price reads as 0.0, and it travels through the Parcel
             * with writeDouble and readDouble.
             */
            private double priceInYuan;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPriceInYuan() {
                return priceInYuan;
            }

            public void setPriceInYuan(double priceInYuan) {
                this.priceInYuan = priceInYuan;
            }

            public RelatedGoodsBean() {
            }

            /**
             * Restores the product from a Parcel. The three strings must be read before the
             * double, because that is the order writeToParcel writes them.
             */
            protected RelatedGoodsBean(Parcel in) {
                this.id = in.readString();
                this.imgs = in.readString();
                this.name = in.readString();
                this.priceInYuan = in.readDouble();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order here must match the constructor above. Swapping two strings would
                // silently exchange their values, for example id and name.
                dest.writeString(this.id);
                dest.writeString(this.imgs);
                dest.writeString(this.name);
                dest.writeDouble(this.priceInYuan);
            }

            /**
             * Used by createTypedArrayList in ResultBean to rebuild every list element. Renaming
             * or removing it breaks reading the related goods back from a Parcel.
             */
            public static final Creator<RelatedGoodsBean> CREATOR = new Creator<RelatedGoodsBean>() {
                @Override
                public RelatedGoodsBean createFromParcel(Parcel source) {
                    return new RelatedGoodsBean(source);
                }

                @Override
                public RelatedGoodsBean[] newArray(int size) {
                    return new RelatedGoodsBean[size];
                }
            };
        }
    }
}
