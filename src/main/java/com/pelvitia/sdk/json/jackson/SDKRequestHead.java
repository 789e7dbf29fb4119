/*
 * Plain bean holding the HTTP request head fields as Strings, used by
 * JacksonJsonContext.toJSONString as the copy target when it writes a request head. Each getter
 * carries @JsonProperty with the field's exact spelling, and that annotation is what fixes the
 * JSON key. The setters hold no logic and do no validation; they store whatever they receive.
 */
package com.pelvitia.sdk.json.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 *
 * SDKRequestHead:HTTP REQUEST 请求头定义
 *
 */
public class SDKRequestHead {

	/**
	 * All fields start null, and with JacksonJsonContext's default inclusion an unset field is
	 * written as a null value, for example "Sgn":null, rather than left out.
	 */
	private String APP_Key;
	private String Rndm_Num;
	private String APP_Token;
	private String MAC_Adr;
	private String IP_Adr;
	private String APP_VNo;
	private String APP_Sgn;
	private String Txn_ModDsc;
	private String SDK_VNo;
	private String SDK_Sgn;
	private String API_VNo;
	private String PD_VNo;
	private String Sgn;
	private String Rqs_Jrnl_No;
	/**
	 * Date and time are kept as separate strings and nothing here checks their format, so callers
	 * must supply them already formatted.
	 */
	private String Rqs_Dt;
	private String Rqs_Tm;
	/**
	 * The Mer and Sub_Mer fields, and the four spare fields below, follow the same pattern: a
	 * private String exposed by an annotated getter and a plain setter.
	 */
	private String Mer_Name;	//商户平台名称
	private String Sub_Mer_Name;//业务项目名称
	private String Sub_Mer_ID;	//业务项目编号
	
	private String Spare_Field1;	//备用字段1
	private String Spare_Field2;	//备用字段2
	private String Spare_Field3;	//备用字段3
	private String Spare_Field4;	//备用字段4
	private String connection_type;	//连接类型
	
	/**
	 * Without this annotation Jackson would derive the key from the getter name and lowercase its
	 * leading capitals, so Mer_Name would be written as mer_Name.
	 */
	@JsonProperty("Mer_Name")
	public String getMer_Name() {
		return Mer_Name;
	}

	/**
	 * Setters carry no annotation and the JSON key comes only from the getter, so a new field
	 * needs an annotated getter to be written under its exact name.
	 */
	public void setMer_Name(String mer_Name) {
		Mer_Name = mer_Name;
	}
	
	@JsonProperty("Sub_Mer_Name")
	public String getSub_Mer_Name() {
		return Sub_Mer_Name;
	}
	
	public void setSub_Mer_Name(String sub_Mer_Name) {
		Sub_Mer_Name = sub_Mer_Name;
	}

	@JsonProperty("Sub_Mer_ID")
	public String getSub_Mer_ID() {
		return Sub_Mer_ID;
	}

	public void setSub_Mer_ID(String sub_Mer_ID) {
		Sub_Mer_ID = sub_Mer_ID;
	}
	
	@JsonProperty("Spare_Field1")
	public String getSpare_Field1() {
		return Spare_Field1;
	}

	public void setSpare_Field1(String spare_Field1) {
		Spare_Field1 = spare_Field1;
	}

	@JsonProperty("Spare_Field2")
	public String getSpare_Field2() {
		return Spare_Field2;
	}

	public void setSpare_Field2(String spare_Field2) {
		Spare_Field2 = spare_Field2;
	}

	@JsonProperty("Spare_Field3")
	public String getSpare_Field3() {
		return Spare_Field3;
	}

	public void setSpare_Field3(String spare_Field3) {
		Spare_Field3 = spare_Field3;
	}

	@JsonProperty("Spare_Field4")
	public String getSpare_Field4() {
		return Spare_Field4;
	}

	public void setSpare_Field4(String spare_Field4) {
		Spare_Field4 = spare_Field4;
	}

	/**
	 * APP_Key
	 * @return
	 */
	@JsonProperty("APP_Key")
	public String getAPP_Key() {
		return APP_Key;
	}

	/**
	 * 设置APP_Key
	 * @param aPP_Key
	 */
	public void setAPP_Key(String aPP_Key) {
		APP_Key = aPP_Key;
	}

	/**
	 * 随机数种子 Rndm_Num
	 * @return
	 */
	@JsonProperty("Rndm_Num")
	public String getRndm_Num() {
		return Rndm_Num;
	}

	/**
	 * 设置随机数种子 Rndm_Num
	 * @param rndm_Num
	 */
	public void setRndm_Num(String rndm_Num) {
		Rndm_Num = rndm_Num;
	}

	/**
	 * APP产品验证密钥
	 * @return
	 */
	@JsonProperty("APP_Token")
	public String getAPP_Token() {
		return APP_Token;
	}

	/**
	 * 设置APP产品验证密钥
	 * 
	 * @param aPP_Token
	 */
	public void setAPP_Token(String aPP_Token) {
		APP_Token = aPP_Token;
	}

	/**
	 * 设备MAC地址
	 * @return
	 */
	@JsonProperty("MAC_Adr")
	public String getMAC_Adr() {
		return MAC_Adr;
	}

	/**
	 * 设置设备MAC地址
	 * @param mAC_Adr
	 */
	public void setMAC_Adr(String mAC_Adr) {
		MAC_Adr = mAC_Adr;
	}

	/**
	 * 设备IP地址
	 * @return
	 */
	@JsonProperty("IP_Adr")
	public String getIP_Adr() {
		return IP_Adr;
	}

	/**
	 * 设置设备IP地址
	 * @param iP_Adr
	 */
	public void setIP_Adr(String iP_Adr) {
		IP_Adr = iP_Adr;
	}

	/**
	 * APP产品版本号
	 * @return
	 */
	@JsonProperty("APP_VNo")
	public String getAPP_VNo() {
		return APP_VNo;
	}

	/**
	 * 设置APP产品版本号
	 * @param aPP_VNo
	 */
	public void setAPP_VNo(String aPP_VNo) {
		APP_VNo = aPP_VNo;
	}

	/**
	 * APP产品、设备识别码
	 * @return
	 */
	@JsonProperty("APP_Sgn")
	public String getAPP_Sgn() {
		return APP_Sgn;
	}

	/**
	 * 设置APP产品、设备识别码
	 * @param aPP_Sgn
	 */
	public void setAPP_Sgn(String aPP_Sgn) {
		APP_Sgn = aPP_Sgn;
	}

	/**
	 * 该字段为相应的交易名称，sdk透传，不需要赋值
	 * @return
	 */
	@JsonProperty("Txn_ModDsc")
	public String getTxn_ModDsc() {
		return Txn_ModDsc;
	}

	/**
	 * 设置该字段为相应的交易名称sdk透传，不需要赋值
	 * @param txn_ModDsc
	 */
	public void setTxn_ModDsc(String txn_ModDsc) {
		Txn_ModDsc = txn_ModDsc;
	}

	/**
	 * sdk版本号
	 * @return
	 */
	@JsonProperty("SDK_VNo")
	public String getSDK_VNo() {
		return SDK_VNo;
	}

	/**
	 * 设置sdk版本号
	 * @param sDK_VNo
	 */
	public void setSDK_VNo(String sDK_VNo) {
		SDK_VNo = sDK_VNo;
	}

	/**
	 * sdk签名
	 * @return
	 */
	@JsonProperty("SDK_Sgn")
	public String getSDK_Sgn() {
		return SDK_Sgn;
	}

	/**
	 * 设置sdk签名
	 * @param sDK_Sgn
	 */
	public void setSDK_Sgn(String sDK_Sgn) {
		SDK_Sgn = sDK_Sgn;
	}

	/**
	 * 产品编码（平台组装，sdk透传，不需要赋值）
	 * @return
	 */
	@JsonProperty("API_VNo")
	public String getAPI_VNo() {
		return API_VNo;
	}

	/**
	 * 产品编码（平台组装，sdk透传，不需要赋值）
	 * 
	 * @param aPI_VNo
	 */
	public void setAPI_VNo(String aPI_VNo) {
		API_VNo = aPI_VNo;
	}

	/**
	 * 渠道编码（sdk透传，不需要赋值）
	 * @return
	 */
	@JsonProperty("PD_VNo")
	public String getPD_VNo() {
		return PD_VNo;
	}

	/**
	 * 渠道编码（sdk透传，不需要赋值）
	 * @param pD_VNo
	 */
	public void setPD_VNo(String pD_VNo) {
		PD_VNo = pD_VNo;
	}

	/**
	 * 业务数据签名，无透传加密数据
	 * @return
	 */
	@JsonProperty("Sgn")
	public String getSgn() {
		// Only the annotation keeps this key as Sgn; default getter naming would yield sgn.
		return Sgn;
	}

	/**
	 * 业务数据签名，无透传加密数据
	 * @param sgn
	 */
	public void setSgn(String sgn) {
		Sgn = sgn;
	}

	/**
	 * 前置请求流水号，流水号唯一，返回再次原样返回
	 * @return
	 */
	@JsonProperty("Rqs_Jrnl_No")
	public String getRqs_Jrnl_No() {
		return Rqs_Jrnl_No;
	}

	/**
	 * 前置请求流水号，流水号唯一，返回再次原样返回
	 * @param rqs_Jrnl_No
	 */
	public void setRqs_Jrnl_No(String rqs_Jrnl_No) {
		Rqs_Jrnl_No = rqs_Jrnl_No;
	}

	/**
	 * 请求日期，YYYYMMDD
	 * @return
	 */
	@JsonProperty("Rqs_Dt")
	public String getRqs_Dt() {
		return Rqs_Dt;
	}

	/**
	 * 设置请求日期，YYYYMMDD
	 * @param rqs_Dt
	 */
	public void setRqs_Dt(String rqs_Dt) {
		Rqs_Dt = rqs_Dt;
	}

	/**
	 * 请求时间，HHMMSS
	 * @return
	 */
	@JsonProperty("Rqs_Tm")
	public String getRqs_Tm() {
		return Rqs_Tm;
	}

	/**
	 * 设置请求时间，HHMMSS
	 * @param rqs_Tm
	 */
	public void setRqs_Tm(String rqs_Tm) {
		Rqs_Tm = rqs_Tm;
	}
	/**
	 * Default naming would already produce connection_type here, so the annotation only makes the
	 * key explicit.
	 */
	@JsonProperty("connection_type")
	public String getConnection_type() {
	 return connection_type;
	}

	public void setConnection_type(String connection_type) {
		// this. is required because the parameter has the same name as the field; the other
		// setters avoid the clash by lowercasing the parameter's first letter.
		this.connection_type = connection_type;
	}

}
