package app.startup;

import android.app.Activity;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.therouter.inject.k_2;

import el.l_2;
import el.m_2;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.functions.Function1;

import xg.x2_2;

/**
 * 商品购买服务
 * 提供商品购买相关能力：
 * 商品购买
 * 去重
 * 充值
 */
@k_2
public interface GoodsPaymentService {

    /**
     * 充值支付
     * @param activity 上下文
     * @param missingAmount 缺失金额
     * @param callback 结果回调
     */
    void startRechargePay(@l_2 Activity activity, @l_2 BigDecimal missingAmount, long payType,
                    @l_2 String payChannel, @m_2 Function1<? super Boolean, x2_2> callback);

    /**
     * Takes GoodsListBean items but returns String values, so the result is not a filtered copy of
     * the input list.
     */
    @m_2
    List<String> filterGoodsList(@m_2 List<GoodsListBean> pricesList);

    /**
     * 检查功能可用性
     * @param activity 上下文
     * @return 是否可用
     */
    boolean isGoodsAvailable(@l_2 Activity activity, @l_2 GoodsListBean goodsListBean,
                    @m_2 Function1<? super Boolean, x2_2> callback);

    /**
     * 执行购买
     * @param activity 上下文
     */
    boolean canPurchaseGoods(@l_2 Activity activity, @l_2 GoodsListBean goodsListBean,
                    @m_2 Function1<? super Boolean, x2_2> callback);

    /**
     * 显示充值对话框
     * @param activity 上下文
     * @param callback 结果回调
     */
    void showRechargeDialog(@l_2 Activity activity, long id, @l_2 String token, @m_2 String payChannel,
            @m_2 Function1<? super Boolean, x2_2> callback);
}
