package com.sxyzxiaomi.entity;

/**
 * Stand-in for the channel SDK's order; it keeps the values that the stand-ins log.
 */
public class OrderInfo {
	private String cpOrderID;
	private String goodsName;
	private int amount;

	public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public void setCount(int count) { }
	public void setAmount(int amount) { this.amount = amount; }
	public void setGoodsID(String goodsID) { }
	public void setGoodsDesc(String goodsDesc) { }
	public void setPrice(int price) { }
	public void setExtrasParams(String extrasParams) { }
	public String getCpOrderID() { return cpOrderID; }
	public String getGoodsName() { return goodsName; }
	public int getAmount() { return amount; }
}
