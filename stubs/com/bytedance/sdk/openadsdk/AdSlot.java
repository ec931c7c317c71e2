// Stand-in for the Pangle/GroMore ad SDK (vendor SDK, not served; an ad service is not rebuilt).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
  private String codeId;
  private int imgAcceptedWidth;
  private int imgAcceptedHeight;
  private int orientation;
  private int adCount = 1;
  private String userId;
  private MediationAdSlot mediationAdSlot;

  public String getCodeId() {
    return codeId;
  }

  public int getImgAcceptedWidth() {
    return imgAcceptedWidth;
  }

  public int getImgAcceptedHeight() {
    return imgAcceptedHeight;
  }

  /** No caller sets an express view size, so the express size is the accepted image size. */
  public float getExpressViewAcceptedWidth() {
    return imgAcceptedWidth;
  }

  public float getExpressViewAcceptedHeight() {
    return imgAcceptedHeight;
  }

  public MediationAdSlot getMediationAdSlot() {
    return mediationAdSlot;
  }

  public static final class Builder {
    private final AdSlot slot = new AdSlot();

    public Builder setCodeId(String codeId) {
      slot.codeId = codeId;
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      slot.imgAcceptedWidth = width;
      slot.imgAcceptedHeight = height;
      return this;
    }

    public Builder setOrientation(int orientation) {
      slot.orientation = orientation;
      return this;
    }

    public Builder setAdCount(int adCount) {
      slot.adCount = adCount;
      return this;
    }

    public Builder setUserID(String userId) {
      slot.userId = userId;
      return this;
    }

    public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
      slot.mediationAdSlot = mediationAdSlot;
      return this;
    }

    public AdSlot build() {
      return slot;
    }
  }
}
