package payapi;

/**
 * 支付业务信息：payOrder 为订单串，bizInfo 为业务参数；不需要的一方返回 null。
 */
public interface IPayBusInfo {
  default String getPayOrder() {
    return null;
  }

  default String getBizInfo() {
    return null;
  }
}
