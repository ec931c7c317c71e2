/*
 * Every field sits behind a plain getter and setter. getItemType returns dataType, so a multi-type
 * adapter picks each item's layout from it. Several fields start with non-null defaults rather
 * than null: id and gType as empty text, realPrice and discountAmount as zero, memberId as "0" and
 * huaweiGoodsType as -1. The remaining fields stay null, zero or false until they are set.
 * parseExtendFeild is the only logic: once the fields are set, it can fill four display texts from
 * extendFeild, and it never overwrites a text the item already has.
 */
package com.elvivan.export_module_servicecenter.bean;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A member goods item of /open/common/member/goodsList and goodsDetail. Prices are yuan; payType
 * lists the pay channels it is sold through ("ali,wechat"); showPrice is a JSON array of
 * {text, size} pieces. is_check, countNo, upgradeSelectedIndex and dataType are local display
 * state. The pages read it both as properties and through its getters, so it is a Java bean.
 */
public class GoodsListBean implements Serializable, MultiItemEntity {
    private String id = "";
    private String name;
    private String goodsType;
    private String gType = "";
    private String category;
    private BigDecimal price;
    /**
     * realPrice and discountAmount are zero until set, while price and discountPrice stay null
     * until set, so arithmetic on those two must first check for null.
     */
    private BigDecimal realPrice = BigDecimal.ZERO;
    private BigDecimal discountAmount = BigDecimal.ZERO;
    private BigDecimal discountPrice;
    private String showPrice;
    private String duration;
    private String showTimeUnit;
    private String doctrine;
    private String tags;
    private String tagsSub;
    private String goodsIcon;
    private String memberEquityPopImage;
    private String payType;
    private String payChannel;
    private String startPayType;
    private List<String> couponIds;
    /**
     * Kotlin reads the two booleans as the properties isSubscribe and isUpgrade, with setSubscribe
     * and setUpgrade as their setters.
     */
    private boolean isSubscribe;
    private boolean isUpgrade;
    private int isAgreementDescHighLight;
    private int exchange;
    private int defaultFlag;
    private String osProduct;
    /**
     * Starts at -1 rather than 0, so an item never given a value can be told apart from one set to
     * 0.
     */
    private int huaweiGoodsType = -1;
    private String upgradeTitle;
    private int joinDaysFlag;
    private int remainingValidDays;
    /**
     * Child items of this same class, each with its own fields and its own subList.
     */
    private List<GoodsListBean> subList;
    private List<MemberInfo> memberInfos;
    /**
     * Starts as the text "0", as it does in MemberInfo.
     */
    private String memberId = "0";
    private String memberName;
    private int memberWeight;
    private String extendFeild;
    private long countNo;
    private int is_check;
    private int upgradeSelectedIndex;
    private int dataType;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGoodsType() { return goodsType; }
    public void setGoodsType(String goodsType) { this.goodsType = goodsType; }
    public String getGType() { return gType; }
    public void setGType(String gType) { this.gType = gType; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public BigDecimal getPrice() { return price; }
    public void setPrice(BigDecimal price) { this.price = price; }
    public BigDecimal getRealPrice() { return realPrice; }
    public void setRealPrice(BigDecimal realPrice) { this.realPrice = realPrice; }
    public BigDecimal getDiscountAmount() { return discountAmount; }
    public void setDiscountAmount(BigDecimal discountAmount) { this.discountAmount = discountAmount; }
    public BigDecimal getDiscountPrice() { return discountPrice; }
    public void setDiscountPrice(BigDecimal discountPrice) { this.discountPrice = discountPrice; }
    public String getShowPrice() { return showPrice; }
    public void setShowPrice(String showPrice) { this.showPrice = showPrice; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getShowTimeUnit() { return showTimeUnit; }
    public void setShowTimeUnit(String showTimeUnit) { this.showTimeUnit = showTimeUnit; }
    public String getDoctrine() { return doctrine; }
    public void setDoctrine(String doctrine) { this.doctrine = doctrine; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
    public String getTagsSub() { return tagsSub; }
    public void setTagsSub(String tagsSub) { this.tagsSub = tagsSub; }
    public String getGoodsIcon() { return goodsIcon; }
    public void setGoodsIcon(String goodsIcon) { this.goodsIcon = goodsIcon; }
    public String getMemberEquityPopImage() { return memberEquityPopImage; }
    public void setMemberEquityPopImage(String memberEquityPopImage) { this.memberEquityPopImage = memberEquityPopImage; }
    public String getPayType() { return payType; }
    public void setPayType(String payType) { this.payType = payType; }
    public String getPayChannel() { return payChannel; }
    public void setPayChannel(String payChannel) { this.payChannel = payChannel; }
    public String getStartPayType() { return startPayType; }
    public void setStartPayType(String startPayType) { this.startPayType = startPayType; }
    public List<String> getCouponIds() { return couponIds; }
    public void setCouponIds(List<String> couponIds) { this.couponIds = couponIds; }
    public boolean isSubscribe() { return isSubscribe; }
    public void setSubscribe(boolean isSubscribe) { this.isSubscribe = isSubscribe; }
    public boolean isUpgrade() { return isUpgrade; }
    public void setUpgrade(boolean isUpgrade) { this.isUpgrade = isUpgrade; }
    public int getIsAgreementDescHighLight() { return isAgreementDescHighLight; }
    public void setIsAgreementDescHighLight(int isAgreementDescHighLight) { this.isAgreementDescHighLight = isAgreementDescHighLight; }
    public int getExchange() { return exchange; }
    public void setExchange(int exchange) { this.exchange = exchange; }
    public int getDefaultFlag() { return defaultFlag; }
    public void setDefaultFlag(int defaultFlag) { this.defaultFlag = defaultFlag; }
    public String getOsProduct() { return osProduct; }
    public void setOsProduct(String osProduct) { this.osProduct = osProduct; }
    public int getHuaweiGoodsType() { return huaweiGoodsType; }
    public void setHuaweiGoodsType(int huaweiGoodsType) { this.huaweiGoodsType = huaweiGoodsType; }
    public String getUpgradeTitle() { return upgradeTitle; }
    public void setUpgradeTitle(String upgradeTitle) { this.upgradeTitle = upgradeTitle; }
    public int getJoinDaysFlag() { return joinDaysFlag; }
    public void setJoinDaysFlag(int joinDaysFlag) { this.joinDaysFlag = joinDaysFlag; }
    public int getRemainingValidDays() { return remainingValidDays; }
    public void setRemainingValidDays(int remainingValidDays) { this.remainingValidDays = remainingValidDays; }
    public List<GoodsListBean> getSubList() { return subList; }
    public void setSubList(List<GoodsListBean> subList) { this.subList = subList; }
    public List<MemberInfo> getMemberInfos() { return memberInfos; }
    public void setMemberInfos(List<MemberInfo> memberInfos) { this.memberInfos = memberInfos; }
    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public String getMemberName() { return memberName; }
    public void setMemberName(String memberName) { this.memberName = memberName; }
    public int getMemberWeight() { return memberWeight; }
    public void setMemberWeight(int memberWeight) { this.memberWeight = memberWeight; }
    public String getExtendFeild() { return extendFeild; }
    public void setExtendFeild(String extendFeild) { this.extendFeild = extendFeild; }
    public long getCountNo() { return countNo; }
    public void setCountNo(long countNo) { this.countNo = countNo; }
    public int getUpgradeSelectedIndex() { return upgradeSelectedIndex; }
    public void setUpgradeSelectedIndex(int upgradeSelectedIndex) { this.upgradeSelectedIndex = upgradeSelectedIndex; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }

    /** is_check (read as is_check or _check, set through set_check): 1 when the item is the one chosen. */
    public int is_check() { return is_check; }
    public int get_check() { return is_check; }
    public void set_check(int check) { is_check = check; }

    /**
     * The view type is dataType itself, so any item whose dataType was never set has type 0.
     */
    @Override
    public int getItemType() { return dataType; }

    /** Takes the texts of extendFeild (a JSON object) that the goods itself leaves empty. */
    public void parseExtendFeild(Context context) {
        // A null, empty or whitespace-only extendFeild leaves every field as it is.
        if (extendFeild == null || extendFeild.trim().isEmpty()) return;
        JsonObject extend;
        try {
            // parseString throws a JsonSyntaxException on malformed text, and getAsJsonObject
            // throws an IllegalStateException when the text is an array or a primitive. Both are
            // RuntimeExceptions, so either way the method returns with no field changed.
            extend = JsonParser.parseString(extendFeild).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        // Each text is filled only when the item's own value is null. For example, if tags is null
        // and extendFeild is {"tags":"Hot"}, tags becomes "Hot"; if tags is already "New", it
        // stays "New".
        tags = text(extend, "tags", tags);
        tagsSub = text(extend, "tagsSub", tagsSub);
        doctrine = text(extend, "doctrine", doctrine);
        showPrice = text(extend, "showPrice", showPrice);
    }

    /**
     * Returns own unless own is null and the key holds a non-null value. getAsString also turns a
     * number or a boolean into its text, so {"tags":5} gives "5".
     */
    private static String text(JsonObject extend, String key, String own) {
        JsonElement value = extend.get(key);
        return own != null || value == null || value.isJsonNull() ? own : value.getAsString();
    }

    /** The member kind a goods item belongs to. */
    public static class MemberInfo implements Serializable {
        /**
         * memberId defaults to "0" here too. This class has only getters, so nothing here sets its
         * values.
         */
        private String memberId = "0";
        private String memberName;
        private int memberWeight;

        public String getMemberId() { return memberId; }
        public String getMemberName() { return memberName; }
        public int getMemberWeight() { return memberWeight; }
    }
}
