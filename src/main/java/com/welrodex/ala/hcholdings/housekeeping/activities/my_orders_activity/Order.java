/*
 * Holds one order for display, built from a network OrderItem through fromItem or fromItems,
 * together with string constants for labels, service names and status names. The creation time is
 * kept as a GregorianCalendar and formatted only when asked.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

public class Order {
	public static final int STATE_CODE_1 = 1;
	public static final int STATE_CODE_2 = 2;
	public static final int STATE_CODE_3 = 3;
	public static final int STATE_CODE_4 = 4;
	public static final int STATE_CODE_5 = 5;
	public static final int STATE_CODE_6 = 6;
	public static final int STATE_CODE_7 = 7;

	public static final String ORDER_NO_LABEL = "订单号";
	public static final String SERVICE_CONTENT_LABEL = "服务内容";
	public static final String ORDER_STATUS_LABEL = "订单状态";
	public static final String ORDER_TIME_LABEL = "下单时间";

	public static final String CANCEL_ORDER_LABEL = "取消订单";
	public static final String PAY_ORDER_LABEL = "支付订单";
	public static final String REVIEW_SERVICE_LABEL = "评价服务";
	public static final String AFTER_SALE_APPLY_LABEL = "申请售后";
	public static final String CONTACT_SERVICE_LABEL = "联系客服";
	public static final String COMPLETE_SERVICE_LABEL = "完成服务";

	public static final String NANNY_SERVICE = "保姆";
	public static final String MATERNITY_NURSE_SERVICE = "月嫂";
	public static final String MOVING_SERVICE = "搬家";
	public static final String NURSING_SERVICE = "护理";
	public static final String CLEANING_SERVICE = "保洁";
	public static final String BABY_NURSE_SERVICE = "育婴师";

	public static final String STATUS_AWAIT_PAYMENT = "待付款";
	public static final String STATUS_AWAIT_ASSIGNMENT = "待分配";
	public static final String STATUS_IN_SERVICE = "服务中";
	public static final String STATUS_COMPLETED = "已完成";
	public static final String STATUS_AFTER_SALE_IN_PROGRESS = "售后中";
	public static final String STATUS_AFTER_SALE_DONE = "售后完成";
	public static final String STATUS_REVIEWED = "已评价";
	public static final String STATUS_CLOSED = "已关闭";
	public static final String STATUS_AWAIT_SERVICE = "待服务";

	public static final int STATE_NONE = 0;

	private long orderNo;
	private String serviceName;
	private String statusName;
	private GregorianCalendar createTime;
	private int id;
	private int orderType;
	private int status;

	public int getOrderType() {
		return orderType;
	}

	public int getStatus() {
		return status;
	}

	public Order(long orderNo, String serviceName, String statusName, GregorianCalendar createTime, int id, int orderType, int status) {
		this.orderNo = orderNo;
		this.serviceName = serviceName;
		this.statusName = statusName;
		this.createTime = createTime;
		this.id = id;
		this.orderType = orderType;
		this.status = status;
	}


	/**
	 * This shorter constructor leaves id, orderType and status at 0; a status of 0 equals
	 * STATE_NONE.
	 */
	public Order(long orderNo, String serviceName, String statusName, GregorianCalendar createTime) {
		this.orderNo = orderNo;
		this.serviceName = serviceName;
		this.statusName = statusName;
		this.createTime = createTime;
		this.id = 0;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public int getId() {
		return id;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getStatusName() {
		return statusName;
	}

	/**
	 * A new SimpleDateFormat is made on each call, in the default time zone, so no formatter
	 * instance is shared between threads. HH is a 24-hour field, so 3:05 pm formats as 15:05.
	 */
	public String formatCreateTime() {
		SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateParser.format(createTime.getTime());
	}

	public static Order fromItem(OrderItem item) {
		GregorianCalendar calendar = new GregorianCalendar();
		// add_time is in seconds and is scaled to milliseconds. The long literal makes the product
		// a long, so a value such as 1,500,000,000 seconds becomes 1.5e12 ms without overflowing
		// int.
		calendar.setTimeInMillis(item.getAdd_time() * 1000L);
		// Long.parseLong throws NumberFormatException if order_no is null or not numeric, and that
		// exception escapes from fromItems too.
		return new Order(Long.parseLong(item.getOrder_no()),
				item.getOrder_type_name(), item.getStatus_name(),
				calendar, item.getId(), item.getOrder_type(), item.getStatus());
	}

	/**
	 * Keeps the input order and turns an empty list into an empty list; a null list throws
	 * NullPointerException.
	 */
	public static ArrayList<Order> fromItems(ArrayList<OrderItem> items) {
		ArrayList<Order> orders = new ArrayList<>();
		for (OrderItem item : items) {
			orders.add(fromItem(item));
		}
		return orders;
	}
}
