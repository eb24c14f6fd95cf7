/*
 * Holds the invite-a-friend screen. Invitation data has title lines, an invite code, a bonus and
 * invited users. Pass data has validity dates and a limit, and there is a customer service phone
 * entry.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

/**
 * * 邀请好友
 */

public class InviteInfoBean extends BaseBean {

	public InviteInfo data;

	public class InviteInfo {
		public Invitation invitation_data;
		public PassData pass_data;
		public CustomerSevice customer_service_phone;
	}

	public class PassData {
		public String is_renewable;
		public String nva;//生效日期
		public String nvb;//到期日期
		public String renew_rate;
		public String pass_pt_limit;//免租上限金额
	}

	public class Invitation {
		public ArrayList<String> title;//列表第一栏
		public Invite invite_code;//用户邀请码
		public Invite bonus;	// 好友下单成功后，您 将获得的奖励 
		public Invite invited_users;//目前已有好友受邀.
	}

	/**
	 * One label and content pair type serves the code, bonus and invited-users rows.
	 */
	public class Invite {// 列表第二列列表第三
		public String label;// //用户邀请码等左边的标题：和显示颜色
		public String content;//用户邀请码每一天具体内容及颜色 
	}
	public class CustomerSevice {// 客服电话号码
		public String label;
		public String value;
	}

}
