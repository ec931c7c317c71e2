package app.startup;

import android.app.Activity;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.therouter.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * 商品购买服务
 * 提供商品购买相关能力：
 * 商品购买
 * 去重
 * 充值
 */
@Singleton
public interface GoodsPaymentService {

    /**
     * 充值支付
     * @param activity 上下文
     * @param missingAmount 缺失金额
     * @param callback 结果回调
     */
    void startRechargePay(@NotNull Activity activity, @NotNull BigDecimal missingAmount, long payType,
                    @NotNull String payChannel, @Nullable Function1<? super Boolean, Unit> callback);

    /**
     * Takes GoodsListBean items but returns String values, so the result is not a filtered copy of
     * the input list.
     */
    @Nullable
    List<String> filterGoodsList(@Nullable List<GoodsListBean> pricesList);

    /**
     * 检查功能可用性
     * @param activity 上下文
     * @return 是否可用
     */
    boolean isGoodsAvailable(@NotNull Activity activity, @NotNull GoodsListBean goodsListBean,
                    @Nullable Function1<? super Boolean, Unit> callback);

    /**
     * 执行购买
     * @param activity 上下文
     */
    boolean canPurchaseGoods(@NotNull Activity activity, @NotNull GoodsListBean goodsListBean,
                    @Nullable Function1<? super Boolean, Unit> callback);

    /**
     * 显示充值对话框
     * @param activity 上下文
     * @param callback 结果回调
     */
    void showRechargeDialog(@NotNull Activity activity, long id, @NotNull String token, @Nullable String payChannel,
            @Nullable Function1<? super Boolean, Unit> callback);
}
