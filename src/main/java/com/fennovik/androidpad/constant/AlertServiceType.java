package com.fennovik.androidpad.constant;

public interface AlertServiceType {

	//价格预警
    int ALERT_SERVICE_DPDJ         = 8222;   //大盘点价预警
    int ALERT_SERVICE_DPZDF        = 8223;   //大盘涨跌幅预警
	 
    int ALERT_SERVICE_GGZDF        = 8202;   //个股涨跌幅预警
    int ALERT_SERVICE_GGDJ         = 8201;    //个股点价预警
    
    //信息预警
    int ALERT_SERVICE_XGFX         = 8301;    //相关分析预警
    int ALERT_SERVICE_XGSS         = 8302;    //相关解释预警
    
    /**
     * Numbered in the 82xx range with the per-stock alerts, though listed after the info alerts.
     */
    int ALERT_SERVICE_GGZTDT       = 8207;   //个股涨停跌停预警
}
