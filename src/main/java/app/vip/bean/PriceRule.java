package app.vip.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The price rule of a goods item under one pay type (/open/common/member/getCompliance): the
 * agreement text with its linked agreements, the price tip template, how the agreement box is shown
 * (checkMode 1/2 shown, 3 hidden; forceCheck 1 always shown), whether it starts ticked, and the
 * upgrade entry's mode. The presenters copy the request's goods id, pay type and goods type onto it.
 * The pages read these under several names, each listed beside its field.
 */
public class PriceRule {
    private String id;
    private String payType;
    private String gType;
    private AgreementGroup agreementGroup;
    private String tipText;
    private String textColor;
    private int checkMode = 3;
    private int upgradeMode = 3;
    private int forceCheck;
    private int defaultCheck;
    private int countdown;

    public String getId() { return id; }
    public String goodsId() { return id; }
    public void setGoodsId(String goodsId) { id = goodsId; }
    public String getPayType() { return payType; }
    public String payType() { return payType; }
    public void setPayType(String payType) { this.payType = payType; }
    public String getGType() { return gType; }
    public String goodsType() { return gType; }
    public void setType(String type) { gType = type; }
    public AgreementGroup getAgreementGroup() { return agreementGroup; }
    public AgreementGroup agreement() { return agreementGroup; }
    public AgreementGroup getAgreementInfo() { return agreementGroup; }
    public AgreementGroup getPriceDetail() { return agreementGroup; }
    public String getTipText() { return tipText; }
    public String priceTemplate() { return tipText; }
    public String getTemplate() { return tipText; }
    public String getTextColor() { return textColor; }
    public String colorText() { return textColor; }
    public int getCheckMode() { return checkMode; }
    public int upgradeMode() { return checkMode; }
    public int getDisplayMode() { return checkMode; }
    public int getUpgradeMode() { return upgradeMode; }
    public int exchangeMode() { return upgradeMode; }
    public int getExchangeFlag() { return upgradeMode; }
    public int getForceCheck() { return forceCheck; }
    public int showStyle() { return forceCheck; }
    public int getShowType() { return forceCheck; }
    public int getDefaultCheck() { return defaultCheck; }
    public int selectedState() { return defaultCheck; }
    public int getSelectedFlag() { return defaultCheck; }
    /** Seconds the agreement-description popup waits before its button is enabled. */
    public int getCountdown() { return countdown; }
    public int agreementIndex() { return countdown; }
    public int getDisplayType() { return countdown; }

    /** The agreement sentence: its leading text, then each linked agreement. */
    public static class AgreementGroup {
        private String prefix;
        private List<AgreementItem> items = new ArrayList<>();

        public String getPrefix() { return prefix; }
        public String text() { return prefix; }
        public String getText() { return prefix; }
        public List<AgreementItem> getItems() { return items; }
        public List<AgreementItem> items() { return items; }
    }

    /** One linked agreement: its title and the agreement page type that opens it. */
    public static class AgreementItem {
        private String title;
        private String type;

        public String getTitle() { return title; }
        public String title() { return title; }
        public String getType() { return type; }
        public String typeCode() { return type; }
        public String getId() { return type; }
    }
}
