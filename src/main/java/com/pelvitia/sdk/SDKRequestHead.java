package com.pelvitia.sdk;

import lombok.Data;

/**
 *
 * SDKRequestHead:HTTP REQUEST 请求头定义
 *
 */
@Data
public class SDKRequestHead {

	private String APP_Key;
	private String Rndm_Num;	//随机数种子
	private String APP_Token;	//APP产品验证密钥
	private String MAC_Adr;	//设备MAC地址
	private String IP_Adr;	//设备IP地址
	private String APP_VNo;	//APP产品版本号
	private String APP_Sgn;	//APP产品、设备识别码
	private String Txn_ModDsc;	//交易名称，sdk透传
	private String SDK_VNo;	//sdk版本号
	private String SDK_Sgn;	//sdk签名
	private String API_VNo;	//产品编码，sdk透传
	private String PD_VNo;	//渠道编码，sdk透传
	private String Sgn;	//业务数据签名
	private String Rqs_Jrnl_No;	//前置请求流水号
	private String Rqs_Dt;	//请求日期，YYYYMMDD
	private String Rqs_Tm;	//请求时间，HHMMSS
	private String Mer_Name;	//商户平台名称
	private String Sub_Mer_Name;//业务项目名称
	private String Sub_Mer_ID;	//业务项目编号

	private String Spare_Field1;	//备用字段1
	private String Spare_Field2;	//备用字段2
	private String Spare_Field3;	//备用字段3
	private String Spare_Field4;	//备用字段4
	private String connection_type;	//连接类型

}
