package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Init code for UriAnnotationHandler, do NOT edit!
 */
@SuppressWarnings("all")
public class UriAnnotationInit_5c9e8b8efe4093c66eed25a29e253907 implements IUriAnnotationInit {
    @Override
    public void init(UriAnnotationHandler handler) {
        handler.register("", "", "/main", "com.jalriria.driver.MainActivity", false);
        handler.register("", "", "/task_code_scan", "com.jalriria.driver.task.TaskScanActivity", false);
        handler.register("", "", "/bank_card", "com.jalriria.driver.mine.bills.BankCardActivity", false);
        handler.register("", "", "/bank_card_edit", "com.jalriria.driver.mine.bills.BankCardEditActivity", false);
        handler.register("", "", "/wallet", "com.jalriria.driver.mine.bills.WalletActivity", false);
        handler.register("", "", "/bills", "com.jalriria.driver.mine.bills.BillsActivity", false);
        handler.register("", "", "/update_history", "com.jalriria.driver.mine.UpdateHistoryActivity", false);
        handler.register("", "", "/feedback", "com.jalriria.driver.mine.FeedbackActivity", false);
        handler.register("", "", "/splash", "com.jalriria.driver.login.SplashActivity", false);
        handler.register("", "", "/login", "com.jalriria.driver.login.LoginActivity", false);
    }
}
