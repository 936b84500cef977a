/*
 * Holds the fixed strings that the activity sends to the statistics service. These are two
 * purchase-label arrays indexed by the same code, the key used to start the service, and the event
 * and property names for gold and diamond balances.
 */
package com.valtaren.sm.egame;

public interface IConstString {
	/**
	 * Both arrays have 18 entries with an empty entry at index 0, so valid codes run 0 to 17, and
	 * a code picks matching entries in each array.
	 */
	public final static String[] payStrs = {
		"","BuyFragmentUpgrade","BuyCharUpgradeMax","BuyCaptain","BuyCowboy","BuyAmerican","BuySuperman",
		"BuyCharGift","BuyFireJeep","BuyMonthCard","BuyTenAdventure","Buy70Diamond","Buy140Diamond",
		"Buy500Diamond","Buy10000Gold","Buy50000Gold","BuyLuckyHamburger","BuySpinachGold"
	};
	public final static String[] sceneStrs = {
		"","万能升级碎片20个","人物一键满级","解锁船长波派","解锁牛仔波派","解锁美国队长波派",
		"解锁超人波派","人物大礼包","宠物火焰jeep","超值月卡",
		"超级冒险十连抽","70钻石兑换","140钻石兑换","500钻石兑换","10000金币兑", 
		"50000金币兑","幸运汉堡道具","金色菠菜币道具"
	};
	/*App key*/
    public final static String appkey = "YOUR_MTA_APP_KEY";
    
	public final static String playerGold = "PlayerGold";
	public final static String playerGoldNum = "玩家金币数量";
	public final static String playerDiamond = "PlayerDiamond";
	public final static String playerDiamondNum = "玩家钻石数量";
}
