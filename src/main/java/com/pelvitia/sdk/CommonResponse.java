package com.pelvitia.sdk;

import lombok.Data;

/**
 * 通用响应
 *
 */
@Data
public class CommonResponse {

    /**
     * 响应信息
     */
    private String Txn_Rsp_Inf;

    /**
     * 响应码
     */
    private String Txn_Rsp_Cd_Dsc;

    /**
     * 响应数据，错误响应时为retCode、retMsg
     */
    private Object Data;

}
