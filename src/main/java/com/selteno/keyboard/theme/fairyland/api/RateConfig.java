/*
 * Plain holder of int ids for a rate prompt, each field with a getter and a setter. The values are
 * only stored and returned, and every field is 0 until its setter is called. Nothing here checks
 * that an id is valid or resolves it, so callers must set all the ids they later read.
 */
package com.selteno.keyboard.theme.fairyland.api;

public class RateConfig {
    /**
     * The fourteen fields from here are independent. Setting one never changes another.
     */
    private int rateLayoutId;
    private int scaleLayoutUpId;
    private int scaleLayoutDownId;
    private int doYouLikeItId;
    private int likeYes;
    private int likeNo;
    private int rateGo;
    private int rateNo;
    private int rateIt;
    private int googlePlayDevUrlId;
    private int samsungThemeUrlId;
    private int samsungDevUrlId;
    /**
     * Two separate ids, numbered 1 and 2. Each has its own getter and setter.
     */
    private int googlePlusOneRate1Id;
    private int googlePlusOneRate2Id;

    /**
     * A second set of four ids, named after likeYes, likeNo, rateGo and rateNo but kept in
     * separate fields. Setting one set leaves the other unchanged.
     */
    private int likeYesStringId;
    private int likeNoStringId;
    private int rateGoStringId;
    private int rateNoStringId;

    /**
     * Each getter returns the last value its setter stored, or 0 if the setter was never called.
     */
    public int getRateLayoutId() {
        return rateLayoutId;
    }

    public void setRateLayoutId(int rateLayoutId) {
        this.rateLayoutId = rateLayoutId;
    }

    public int getScaleLayoutUpId() {
        return scaleLayoutUpId;
    }

    public void setScaleLayoutUpId(int scaleLayoutUpId) {
        this.scaleLayoutUpId = scaleLayoutUpId;
    }

    public int getScaleLayoutDownId() {
        return scaleLayoutDownId;
    }

    public void setScaleLayoutDownId(int scaleLayoutDownId) {
        this.scaleLayoutDownId = scaleLayoutDownId;
    }

    public int getDoYouLikeItId() {
        return doYouLikeItId;
    }

    public void setDoYouLikeItId(int doYouLikeItId) {
        this.doYouLikeItId = doYouLikeItId;
    }

    public int getLikeYes() {
        return likeYes;
    }

    public void setLikeYes(int likeYes) {
        this.likeYes = likeYes;
    }

    public int getLikeNo() {
        return likeNo;
    }

    public void setLikeNo(int likeNo) {
        this.likeNo = likeNo;
    }

    public int getRateGo() {
        return rateGo;
    }

    public void setRateGo(int rateGo) {
        this.rateGo = rateGo;
    }

    public int getRateNo() {
        return rateNo;
    }

    public void setRateNo(int rateNo) {
        this.rateNo = rateNo;
    }

    public int getRateIt() {
        return rateIt;
    }

    public void setRateIt(int rateIt) {
        this.rateIt = rateIt;
    }

    public int getGooglePlayDevUrlId() {
        return googlePlayDevUrlId;
    }

    public void setGooglePlayDevUrlId(int googlePlayDevUrlId) {
        this.googlePlayDevUrlId = googlePlayDevUrlId;
    }

    public int getSamsungThemeUrlId() {
        return samsungThemeUrlId;
    }

    public void setSamsungThemeUrlId(int samsungThemeUrlId) {
        this.samsungThemeUrlId = samsungThemeUrlId;
    }

    public int getSamsungDevUrlId() {
        return samsungDevUrlId;
    }

    public void setSamsungDevUrlId(int samsungDevUrlId) {
        this.samsungDevUrlId = samsungDevUrlId;
    }

    public int getGooglePlusOneRate1Id() {
        return googlePlusOneRate1Id;
    }

    public void setGooglePlusOneRate1Id(int googlePlusOneRate1Id) {
        this.googlePlusOneRate1Id = googlePlusOneRate1Id;
    }

    public int getGooglePlusOneRate2Id() {
        return googlePlusOneRate2Id;
    }

    public void setGooglePlusOneRate2Id(int googlePlusOneRate2Id) {
        this.googlePlusOneRate2Id = googlePlusOneRate2Id;
    }

    public int getLikeYesStringId() {
        return likeYesStringId;
    }

    public void setLikeYesStringId(int likeYesStringId) {
        this.likeYesStringId = likeYesStringId;
    }

    public int getLikeNoStringId() {
        return likeNoStringId;
    }

    public void setLikeNoStringId(int likeNoStringId) {
        this.likeNoStringId = likeNoStringId;
    }

    public int getRateGoStringId() {
        return rateGoStringId;
    }

    public void setRateGoStringId(int rateGoStringId) {
        this.rateGoStringId = rateGoStringId;
    }

    public int getRateNoStringId() {
        return rateNoStringId;
    }

    public void setRateNoStringId(int rateNoStringId) {
        this.rateNoStringId = rateNoStringId;
    }
}
