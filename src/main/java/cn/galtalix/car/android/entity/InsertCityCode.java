package cn.galtalix.car.android.entity;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

// Fills the "AllCityDetail" database with region codes, names, pinyin and center coordinates
// when the CityCenterNew table does not exist yet; the old CityCenter table is dropped.
public class InsertCityCode {

	/**
	 * All of the work happens in this constructor, on the caller's thread, so building the object
	 * blocks until the rows are written. Database errors are caught and logged under the tag "TAP"
	 * and never rethrown, so the caller cannot tell whether the data was saved.
	 */
	public InsertCityCode(Context mContext){
		try {
			// The database name "AllCityDetail" has to match whatever code later reads these rows.
			// Opening it under another name would create a separate, empty database.
			DbUtils dbUtils = DbUtils.create(mContext,"AllCityDetail");
			// The CityCenter table is dropped on every run in which it exists. This runs before
			// the CityCenterNew check, so the table is removed even when CityCenterNew is already
			// filled and nothing else changes.
			if(dbUtils.tableIsExist(CityCenter.class)){
				dbUtils.dropTable(CityCenter.class);
			}
			// Rows are written only when the CityCenterNew table does not exist. Once the table
			// exists this block is skipped for good. Only the table's presence is checked, not how
			// many rows it holds, so changing the rows below has no effect on an installed
			// database while that table is still there.
			if(!dbUtils.tableIsExist(CityCenterNew.class)){
				// A fresh DbUtils instance for the same database is created here. The transaction
				// setting below is applied to this instance, the one that performs saveAll.
				dbUtils = DbUtils.create(mContext,"AllCityDetail");
				// With transactions allowed, saveAll writes the whole list inside one transaction.
				// The rows are then committed together instead of one commit per row.
				dbUtils.configAllowTransaction(true); // 开启事务
				// The three parts are appended in call order. Each part keeps its own row order,
				// so the final insert order is part 0, then part 1, then part 2.
				List<CityCenterNew> list = new ArrayList<CityCenterNew>();
				list.addAll(insertData_0());
				list.addAll(insertData_1());
				list.addAll(insertData_2());
				// saveAll receives every row at once. For a first run this is the only place
				// CityCenterNew rows are written.
				dbUtils.saveAll(list);
			}
			// The handle is closed after both branches. It is reached only when no exception is
			// thrown above.
			dbUtils.close();
		} catch (DbException e) {
			// The DbException is printed with its stack trace and also logged; the constructor
			// then returns normally.
			e.printStackTrace();
			Log.i("TAP", "SQL语句插入出现异常"+e.toString());
		}catch(IllegalStateException e){
			// An IllegalStateException from the database layer is logged the same way but without
			// a stack trace, and is also swallowed.
			Log.i("TAP", "SQL语句插入出现异常"+e.toString());
		}
	}
	
	
	/**
	 * Builds the first part of the rows. Each row holds code, Chinese name, lowercase pinyin
	 * initials, camel-case full pinyin, longitude, then latitude, all as strings. Codes follow a
	 * fixed length scheme: 2 digits for a province, 4 for a city (province + 2), and 6 for a
	 * county or district (city + 2). For example "110101" is province "11", city "1101", entry
	 * "01".
	 */
	private List<CityCenterNew> insertData_0(){
		// The trailing note gives the 6-digit form of the province code (110000). The row itself
		// stores the short 2-digit form "11", so the 2-, 4- and 6-digit lengths are what tell the
		// levels apart, not trailing zeros.
		List<CityCenterNew> list = new ArrayList<CityCenterNew>();// 110000 北京市
		// Longitude comes before latitude: "116.407526" is east longitude and "39.904030" is north
		// latitude. Swapping the two arguments would put the point at an invalid latitude above
		// 90.
		list.add(new CityCenterNew("11", "北京市", "bjs", "BeiJingShi", "116.407526", "39.904030"));
		// A "市辖区" row (code ending in 01 at the city or county level) stands for the districts
		// under direct city administration. It carries the same coordinates as the parent province
		// row.
		list.add(new CityCenterNew("1101", "市辖区", "sxq", "ShiXiaQu", "116.407526", "39.904030"));
		// The initials field takes the first letter of each character's pinyin: "东城区" gives d + c
		// + q = "dcq". The full field joins the same syllables with a capital letter each:
		// "DongChengQu".
		list.add(new CityCenterNew("110101", "东城区", "dcq", "DongChengQu", "116.416357", "39.928353"));
		list.add(new CityCenterNew("110102", "西城区", "xcq", "XiChengQu", "116.365868", "39.912289"));
		list.add(new CityCenterNew("110105", "朝阳区", "cyq", "ChaoYangQu", "116.443108", "39.921470"));
		list.add(new CityCenterNew("110106", "丰台区", "ftq", "FengTaiQu", "116.287149", "39.858427"));
		list.add(new CityCenterNew("110107", "石景山区", "sjsq", "ShiJingShanQu", "116.222982", "39.906611"));
		// Initials are not unique. "海淀区" here and "河东区" in Tianjin both give "hdq", so the
		// initials field cannot serve as a key. Only the code identifies a row.
		list.add(new CityCenterNew("110108", "海淀区", "hdq", "HaiDianQu", "116.298056", "39.959912"));
		list.add(new CityCenterNew("110109", "门头沟区", "mtgq", "MenTouGouQu", "116.101128", "39.932232"));
		list.add(new CityCenterNew("110111", "房山区", "fsq", "FangShanQu", "116.143267", "39.749144"));
		list.add(new CityCenterNew("110112", "通州区", "tzq", "TongZhouQu", "116.656435", "39.909946"));
		list.add(new CityCenterNew("110113", "顺义区", "syq", "ShunYiQu", "116.654651", "40.130347"));
		list.add(new CityCenterNew("110114", "昌平区", "cpq", "ChangPingQu", "116.231204", "40.220660"));
		list.add(new CityCenterNew("110115", "大兴区", "dxq", "DaXingQu", "116.341395", "39.726929"));
		list.add(new CityCenterNew("110116", "怀柔区", "hrq", "HuaiRouQu", "116.642349", "40.315704"));
		list.add(new CityCenterNew("110117", "平谷区", "pgq", "PingGuQu", "117.121383", "40.140701"));
		// "县" rows (city-level code ending in 02) group the counties of a municipality. They use
		// the municipality's center, and the county rows below them have 6-digit codes starting
		// with the same 4 digits.
		list.add(new CityCenterNew("1102", "县", "x", "Xian", "116.407526", "39.904030"));
		list.add(new CityCenterNew("110228", "密云县", "myx", "MiYunXian", "116.801346", "40.358740"));
		list.add(new CityCenterNew("110229", "延庆县", "yqx", "YanQingXian", "115.974848", "40.456951"));
		// Municipalities such as Tianjin follow the same pattern as Beijing: a 2-digit row, then
		// 4-digit "市辖区" and "县" group rows, then 6-digit entries.
		list.add(new CityCenterNew("12", "天津市", "tjs", "TianJinShi", "117.200983", "39.084158"));// 120000 天津市
		list.add(new CityCenterNew("1201", "市辖区", "sxq", "ShiXiaQu", "117.200983", "39.084158"));
		list.add(new CityCenterNew("120101", "和平区", "hpq", "HePingQu", "117.214510", "39.116949"));
		list.add(new CityCenterNew("120102", "河东区", "hdq", "HeDongQu", "117.251587", "39.128291"));
		list.add(new CityCenterNew("120103", "河西区", "hxq", "HeXiQu", "117.223372", "39.109563"));
		list.add(new CityCenterNew("120104", "南开区", "nkq", "NanKaiQu", "117.150738", "39.138203"));
		list.add(new CityCenterNew("120105", "河北区", "hbq", "HeBeiQu", "117.196648", "39.147869"));
		list.add(new CityCenterNew("120106", "红桥区", "hqq", "HongQiaoQu", "117.151533", "39.167345"));
		list.add(new CityCenterNew("120110", "东丽区", "dlq", "DongLiQu", "117.314324", "39.086569"));
		list.add(new CityCenterNew("120111", "西青区", "xqq", "XiQingQu", "117.008827", "39.141152"));
		list.add(new CityCenterNew("120112", "津南区", "jnq", "JinNanQu", "117.357260", "38.937928"));
		list.add(new CityCenterNew("120113", "北辰区", "bcq", "BeiChenQu", "117.135488", "39.224792"));
		list.add(new CityCenterNew("120114", "武清区", "wqq", "WuQingQu", "117.044388", "39.384119"));
		list.add(new CityCenterNew("120115", "宝坻区", "bdq", "BaoDiQu", "117.309863", "39.717379"));
		list.add(new CityCenterNew("120116", "滨海新区", "bhxq", "BinHaiXinQu", "117.710496", "39.003660"));
		list.add(new CityCenterNew("1202", "县", "x", "Xian", "117.200983", "39.084158"));
		list.add(new CityCenterNew("120221", "宁河县", "nhx", "NingHeXian", "117.200983", "39.084158"));
		list.add(new CityCenterNew("120223", "静海县", "jhx", "JingHaiXian", "116.974130", "38.947512"));
		list.add(new CityCenterNew("120225", "蓟县", "jx", "JiXian", "117.408306", "40.046061"));
		// Provinces start here. The 4-digit codes are real prefecture-level cities with their own
		// centers, while their "市辖区" children reuse the province center rather than the city's.
		list.add(new CityCenterNew("13", "河北省", "hbs", "HeBeiSheng", "114.468665", "38.037057"));// 130000 河北省
		// The city center differs from the province center ("114.514860" against "114.468665").
		// Code that needs a city position should take it from the 4-digit row.
		list.add(new CityCenterNew("1301", "石家庄市", "sjzs", "ShiJiaZhuangShi", "114.514860", "38.042307"));
		// This "市辖区" row carries province coordinates ("114.468665", "38.037057"), not those of
		// 石家庄市, in line with the rule for these rows in the provinces.
		list.add(new CityCenterNew("130101", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130102", "长安区", "caq", "ChangAnQu", "114.539060", "38.036654"));
		list.add(new CityCenterNew("130104", "桥西区", "qxq", "QiaoXiQu", "114.869407", "40.819564"));
		list.add(new CityCenterNew("130105", "新华区", "xhq", "XinHuaQu", "116.866284", "38.314416"));
		list.add(new CityCenterNew("130107", "井陉矿区", "jjkq", "JingJingKuangQu", "114.051140", "38.066477"));
		list.add(new CityCenterNew("130108", "裕华区", "yhq", "YuHuaQu", "114.531362", "38.006453"));
		list.add(new CityCenterNew("130109", "藁城区", "gcq", "GaoChengQu", "114.847075", "38.021567"));
		list.add(new CityCenterNew("130110", "鹿泉市", "lqs", "LuQuanShi", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130111", "栾城区", "lcq", "LuanChengQu", "114.648318", "37.900200"));
		list.add(new CityCenterNew("130121", "井陉县", "jjx", "JingJingXian", "114.145240", "38.032148"));
		list.add(new CityCenterNew("130123", "正定县", "zdx", "ZhengDingXian", "114.570941", "38.146445"));
		list.add(new CityCenterNew("130125", "行唐县", "xtx", "XingTangXian", "114.552692", "38.438411"));
		list.add(new CityCenterNew("130126", "灵寿县", "lsx", "LingShouXian", "114.382645", "38.308628"));
		list.add(new CityCenterNew("130127", "高邑县", "gyx", "GaoYiXian", "114.611433", "37.615159"));
		list.add(new CityCenterNew("130128", "深泽县", "szx", "ShenZeXian", "115.200910", "38.184072"));
		list.add(new CityCenterNew("130129", "赞皇县", "zhx", "ZanHuangXian", "114.386155", "37.665576"));
		list.add(new CityCenterNew("130130", "无极县", "wjx", "WuJiXian", "114.976337", "38.179141"));
		list.add(new CityCenterNew("130131", "平山县", "psx", "PingShanXian", "114.199134", "38.247144"));
		list.add(new CityCenterNew("130132", "元氏县", "ysx", "YuanShiXian", "114.525580", "37.766651"));
		list.add(new CityCenterNew("130133", "赵县", "zx", "ZhaoXian", "114.776185", "37.756430"));
		list.add(new CityCenterNew("130181", "辛集市", "xjs", "XinJiShi", "115.218057", "37.943315"));
		list.add(new CityCenterNew("130183", "晋州市", "jzs", "JinZhouShi", "115.044185", "38.033629"));
		list.add(new CityCenterNew("130184", "新乐市", "xls", "XinLeShi", "114.684014", "38.343296"));
		list.add(new CityCenterNew("1302", "唐山市", "tss", "TangShanShi", "118.180194", "39.630867"));
		list.add(new CityCenterNew("130201", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130202", "路南区", "lnq", "LuNanQu", "118.154354", "39.625059"));
		list.add(new CityCenterNew("130203", "路北区", "lbq", "LuBeiQu", "118.200692", "39.624437"));
		list.add(new CityCenterNew("130204", "古冶区", "gyq", "GuYeQu", "118.447635", "39.733578"));
		list.add(new CityCenterNew("130205", "开平区", "kpq", "KaiPingQu", "118.261842", "39.671001"));
		list.add(new CityCenterNew("130207", "丰南区", "fnq", "FengNanQu", "118.085169", "39.576031"));
		list.add(new CityCenterNew("130208", "丰润区", "frq", "FengRunQu", "118.162216", "39.832582"));
		list.add(new CityCenterNew("130209", "曹妃甸区", "cfdq", "CaoFeiDianQu", "118.460379", "39.273070"));
		list.add(new CityCenterNew("130223", "滦县", "lx", "LuanXian", "118.703598", "39.740593"));
		list.add(new CityCenterNew("130224", "滦南县", "lnx", "LuanNanXian", "118.682379", "39.518997"));
		list.add(new CityCenterNew("130225", "乐亭县", "ltx", "LeTingXian", "118.912571", "39.425608"));
		list.add(new CityCenterNew("130227", "迁西县", "qxx", "QianXiXian", "118.314715", "40.141500"));
		list.add(new CityCenterNew("130229", "玉田县", "ytx", "YuTianXian", "117.738658", "39.900401"));
		list.add(new CityCenterNew("130281", "遵化市", "zhs", "ZunHuaShi", "117.965892", "40.189202"));
		list.add(new CityCenterNew("130283", "迁安市", "qas", "QianAnShi", "118.701144", "39.999175"));
		list.add(new CityCenterNew("1303", "秦皇岛市", "qhds", "QinHuangDaoShi", "119.600493", "39.935385"));
		list.add(new CityCenterNew("130301", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130302", "海港区", "hgq", "HaiGangQu", "119.564962", "39.947560"));
		list.add(new CityCenterNew("130303", "山海关区", "shgq", "ShanHaiGuanQu", "119.775799", "39.978849"));
		list.add(new CityCenterNew("130304", "北戴河区", "bdhq", "BeiDaiHeQu", "119.488914", "39.834751"));
		// Several entries, mostly autonomous counties, carry the province center instead of their
		// own location. These are not places where the coordinates are zero or missing.
		list.add(new CityCenterNew("130321", "青龙满族自治县", "qlmzzzx", "QingLongManZuZiZhiXian", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130322", "昌黎县", "clx", "ChangLiXian", "119.162694", "39.712813"));
		list.add(new CityCenterNew("130323", "抚宁县", "fnx", "FuNingXian", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130324", "卢龙县", "llx", "LuLongXian", "118.892986", "39.891947"));
		list.add(new CityCenterNew("1304", "邯郸市", "hds", "HanDanShi", "114.538962", "36.625657"));
		list.add(new CityCenterNew("130401", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130402", "邯山区", "hsq", "HanShanQu", "114.490431", "36.580358"));
		list.add(new CityCenterNew("130403", "丛台区", "ctq", "CongTaiQu", "114.492897", "36.636410"));
		list.add(new CityCenterNew("130404", "复兴区", "fxq", "FuXingQu", "114.462058", "36.639022"));
		list.add(new CityCenterNew("130406", "峰峰矿区", "ffkq", "FengFengKuangQu", "114.205132", "36.418777"));
		list.add(new CityCenterNew("130421", "邯郸县", "hdx", "HanDanXian", "114.530925", "36.593881"));
		list.add(new CityCenterNew("130423", "临漳县", "lzx", "LinZhangXian", "114.619536", "36.335026"));
		list.add(new CityCenterNew("130424", "成安县", "cax", "ChengAnXian", "114.670032", "36.444317"));
		list.add(new CityCenterNew("130425", "大名县", "dmx", "DaMingXian", "115.147814", "36.285616"));
		list.add(new CityCenterNew("130426", "涉县", "sx", "SheXian", "113.691401", "36.584995"));
		list.add(new CityCenterNew("130427", "磁县", "cx", "CiXian", "114.373947", "36.374012"));
		list.add(new CityCenterNew("130428", "肥乡县", "fxx", "FeiXiangXian", "114.800166", "36.548132"));
		list.add(new CityCenterNew("130429", "永年县", "ynx", "YongNianXian", "114.491052", "36.777740"));
		list.add(new CityCenterNew("130430", "邱县", "qx", "QiuXian", "115.186792", "36.811133"));
		list.add(new CityCenterNew("130431", "鸡泽县", "jzx", "JiZeXian", "114.878299", "36.920350"));
		list.add(new CityCenterNew("130432", "广平县", "gpx", "GuangPingXian", "114.948607", "36.483484"));
		list.add(new CityCenterNew("130433", "馆陶县", "gtx", "GuanTaoXian", "115.282468", "36.547557"));
		list.add(new CityCenterNew("130434", "魏县", "wx", "WeiXian", "114.938921", "36.359869"));
		list.add(new CityCenterNew("130435", "曲周县", "qzx", "QuZhouXian", "114.945113", "36.780175"));
		list.add(new CityCenterNew("130481", "武安市", "was", "WuAnShi", "114.203697", "36.696506"));
		list.add(new CityCenterNew("1305", "邢台市", "xts", "XingTaiShi", "114.504844", "37.070589"));
		list.add(new CityCenterNew("130501", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130502", "桥东区", "qdq", "QiaoDongQu", "114.514102", "37.084658"));
		list.add(new CityCenterNew("130503", "桥西区", "qxq", "QiaoXiQu", "114.869407", "40.819564"));
		list.add(new CityCenterNew("130521", "邢台县", "xtx", "XingTaiXian", "114.561132", "37.050730"));
		list.add(new CityCenterNew("130522", "临城县", "lcx", "LinChengXian", "114.498762", "37.444499"));
		list.add(new CityCenterNew("130523", "内丘县", "nqx", "NeiQiuXian", "114.512128", "37.286669"));
		list.add(new CityCenterNew("130524", "柏乡县", "bxx", "BaiXiangXian", "114.693426", "37.482423"));
		list.add(new CityCenterNew("130525", "隆尧县", "lyx", "LongYaoXian", "114.770419", "37.350173"));
		list.add(new CityCenterNew("130526", "任县", "rx", "RenXian", "114.671936", "37.120983"));
		list.add(new CityCenterNew("130527", "南和县", "nhx", "NanHeXian", "114.683762", "37.005041"));
		list.add(new CityCenterNew("130528", "宁晋县", "njx", "NingJinXian", "114.919301", "37.619886"));
		list.add(new CityCenterNew("130529", "巨鹿县", "jlx", "JuLuXian", "115.037478", "37.221112"));
		list.add(new CityCenterNew("130530", "新河县", "xhx", "XinHeXian", "115.242070", "37.528719"));
		list.add(new CityCenterNew("130531", "广宗县", "gzx", "GuangZongXian", "115.142607", "37.074660"));
		list.add(new CityCenterNew("130532", "平乡县", "pxx", "PingXiangXian", "115.030076", "37.063148"));
		list.add(new CityCenterNew("130533", "威县", "wx", "WeiXian", "115.266780", "36.975377"));
		list.add(new CityCenterNew("130534", "清河县", "qhx", "QingHeXian", "115.667209", "37.039991"));
		list.add(new CityCenterNew("130535", "临西县", "lxx", "LinXiXian", "115.501048", "36.870813"));
		list.add(new CityCenterNew("130581", "南宫市", "ngs", "NanGongShi", "115.408748", "37.359264"));
		list.add(new CityCenterNew("130582", "沙河市", "shs", "ShaHeShi", "114.503335", "36.854922"));
		list.add(new CityCenterNew("1306", "保定市", "bds", "BaoDingShi", "115.464806", "38.873891"));
		list.add(new CityCenterNew("130601", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130602", "新市区", "xsq", "XinShiQu", "114.477690", "38.045625"));
		list.add(new CityCenterNew("130603", "北市区", "bsq", "BeiShiQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130604", "南市区", "nsq", "NanShiQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130621", "满城县", "mcx", "ManChengXian", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130622", "清苑县", "qyx", "QingYuanXian", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130623", "涞水县", "lsx", "LaiShuiXian", "115.713905", "39.394317"));
		list.add(new CityCenterNew("130624", "阜平县", "fpx", "FuPingXian", "114.195104", "38.849152"));
		list.add(new CityCenterNew("130625", "徐水县", "xsx", "XuShuiXian", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130626", "定兴县", "dxx", "DingXingXian", "115.808175", "39.263018"));
		list.add(new CityCenterNew("130627", "唐县", "tx", "TangXian", "114.982972", "38.748204"));
		list.add(new CityCenterNew("130628", "高阳县", "gyx", "GaoYangXian", "115.778965", "38.700088"));
		list.add(new CityCenterNew("130629", "容城县", "rcx", "RongChengXian", "115.861657", "39.042784"));
		list.add(new CityCenterNew("130630", "涞源县", "lyx", "LaiYuanXian", "114.694284", "39.360247"));
		list.add(new CityCenterNew("130631", "望都县", "wdx", "WangDuXian", "115.154511", "38.695736"));
		list.add(new CityCenterNew("130632", "安新县", "axx", "AnXinXian", "115.935603", "38.935369"));
		list.add(new CityCenterNew("130633", "易县", "yx", "YiXian", "115.497457", "39.349393"));
		list.add(new CityCenterNew("130634", "曲阳县", "qyx", "QuYangXian", "114.744926", "38.622244"));
		list.add(new CityCenterNew("130635", "蠡县", "lx", "LiXian", "115.583855", "38.488056"));
		list.add(new CityCenterNew("130636", "顺平县", "spx", "ShunPingXian", "115.135470", "38.837487"));
		list.add(new CityCenterNew("130637", "博野县", "byx", "BoYeXian", "115.464380", "38.457364"));
		list.add(new CityCenterNew("130638", "雄县", "xx", "XiongXian", "116.108650", "38.994550"));
		list.add(new CityCenterNew("130681", "涿州市", "zzs", "ZhuoZhouShi", "115.974422", "39.485283"));
		list.add(new CityCenterNew("130682", "定州市", "dzs", "DingZhouShi", "114.990159", "38.516174"));
		list.add(new CityCenterNew("130683", "安国市", "ags", "AnGuoShi", "115.326647", "38.418440"));
		list.add(new CityCenterNew("130684", "高碑店市", "gbds", "GaoBeiDianShi", "115.873758", "39.326521"));
		list.add(new CityCenterNew("1307", "张家口市", "zjks", "ZhangJiaKouShi", "114.887543", "40.824418"));
		list.add(new CityCenterNew("130701", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130702", "桥东区", "qdq", "QiaoDongQu", "114.894341", "40.788457"));
		list.add(new CityCenterNew("130703", "桥西区", "qxq", "QiaoXiQu", "114.869407", "40.819564"));
		list.add(new CityCenterNew("130705", "宣化区", "xhq", "XuanHuaQu", "115.099510", "40.608726"));
		list.add(new CityCenterNew("130706", "下花园区", "xhyq", "XiaHuaYuanQu", "115.287352", "40.502652"));
		list.add(new CityCenterNew("130721", "宣化县", "xhx", "XuanHuaXian", "115.033080", "40.562211"));
		list.add(new CityCenterNew("130722", "张北县", "zbx", "ZhangBeiXian", "114.720086", "41.158557"));
		list.add(new CityCenterNew("130723", "康保县", "kbx", "KangBaoXian", "114.600404", "41.852368"));
		list.add(new CityCenterNew("130724", "沽源县", "gyx", "GuYuanXian", "115.688692", "41.669668"));
		list.add(new CityCenterNew("130725", "尚义县", "syx", "ShangYiXian", "113.969619", "41.076227"));
		list.add(new CityCenterNew("130726", "蔚县", "wx", "WeiXian", "114.588903", "39.840843"));
		list.add(new CityCenterNew("130727", "阳原县", "yyx", "YangYuanXian", "114.150388", "40.103742"));
		list.add(new CityCenterNew("130728", "怀安县", "hax", "HuaiAnXian", "114.385791", "40.674193"));
		list.add(new CityCenterNew("130729", "万全县", "wqx", "WanQuanXian", "114.740560", "40.766898"));
		list.add(new CityCenterNew("130730", "怀来县", "hlx", "HuaiLaiXian", "115.517862", "40.415343"));
		list.add(new CityCenterNew("130731", "涿鹿县", "zlx", "ZhuoLuXian", "115.205345", "40.379563"));
		list.add(new CityCenterNew("130732", "赤城县", "ccx", "ChiChengXian", "115.831499", "40.912921"));
		list.add(new CityCenterNew("130733", "崇礼县", "clx", "ChongLiXian", "115.282669", "40.974676"));
		list.add(new CityCenterNew("1308", "承德市", "cds", "ChengDeShi", "117.962411", "40.954071"));
		list.add(new CityCenterNew("130801", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130802", "双桥区", "sqq", "ShuangQiaoQu", "117.943348", "40.974650"));
		list.add(new CityCenterNew("130803", "双滦区", "slq", "ShuangLuanQu", "117.799912", "40.959196"));
		list.add(new CityCenterNew("130804", "鹰手营子矿区", "ysyzkq", "YingShouYingZiKuangQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130821", "承德县", "cdx", "ChengDeXian", "118.173825", "40.768238"));
		list.add(new CityCenterNew("130822", "兴隆县", "xlx", "XingLongXian", "117.500558", "40.417358"));
		list.add(new CityCenterNew("130823", "平泉县", "pqx", "PingQuanXian", "118.701951", "41.018405"));
		list.add(new CityCenterNew("130824", "滦平县", "lpx", "LuanPingXian", "117.332801", "40.941482"));
		list.add(new CityCenterNew("130825", "隆化县", "lhx", "LongHuaXian", "117.738938", "41.313791"));
		list.add(new CityCenterNew("130826", "丰宁满族自治县", "fnmzzzx", "FengNingManZuZiZhiXian", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130827", "宽城满族自治县", "kcmzzzx", "KuanChengManZuZiZhiXian", "114.468665", "38.037057"));
		// The longest names give long pinyin fields, for example "WeiChangManZuMengGuZuZiZhiXian".
		// Any column or display width that depends on these fields has to allow for that length.
		list.add(new CityCenterNew("130828", "围场满族蒙古族自治县", "wcmzmgzzzx", "WeiChangManZuMengGuZuZiZhiXian", "114.468665", "38.037057"));
		list.add(new CityCenterNew("1309", "沧州市", "czs", "CangZhouShi", "116.838835", "38.304477"));
		list.add(new CityCenterNew("130901", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130902", "新华区", "xhq", "XinHuaQu", "116.866284", "38.314416"));
		list.add(new CityCenterNew("130903", "运河区", "yhq", "YunHeQu", "116.832208", "38.310136"));
		list.add(new CityCenterNew("130921", "沧县", "cx", "CangXian", "117.007478", "38.219856"));
		list.add(new CityCenterNew("130922", "青县", "qx", "QingXian", "116.804306", "38.583021"));
		list.add(new CityCenterNew("130923", "东光县", "dgx", "DongGuangXian", "116.537067", "37.888248"));
		list.add(new CityCenterNew("130924", "海兴县", "hxx", "HaiXingXian", "117.496606", "38.141582"));
		list.add(new CityCenterNew("130925", "盐山县", "ysx", "YanShanXian", "117.230603", "38.058088"));
		list.add(new CityCenterNew("130926", "肃宁县", "snx", "SuNingXian", "115.829758", "38.422802"));
		list.add(new CityCenterNew("130927", "南皮县", "npx", "NanPiXian", "116.708104", "38.038584"));
		list.add(new CityCenterNew("130928", "吴桥县", "wqx", "WuQiaoXian", "116.391508", "37.627661"));
		list.add(new CityCenterNew("130929", "献县", "xx", "XianXian", "116.122802", "38.190144"));
		list.add(new CityCenterNew("130930", "孟村回族自治县", "mchzzzx", "MengCunHuiZuZiZhiXian", "114.468665", "38.037057"));
		list.add(new CityCenterNew("130981", "泊头市", "bts", "BoTouShi", "116.578368", "38.083437"));
		list.add(new CityCenterNew("130982", "任丘市", "rqs", "RenQiuShi", "116.082918", "38.683592"));
		list.add(new CityCenterNew("130983", "黄骅市", "hhs", "HuangHuaShi", "117.330048", "38.371383"));
		list.add(new CityCenterNew("130984", "河间市", "hjs", "HeJianShi", "116.099518", "38.446624"));
		list.add(new CityCenterNew("1310", "廊坊市", "lfs", "LangFangShi", "116.683752", "39.538047"));
		list.add(new CityCenterNew("131001", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("131002", "安次区", "acq", "AnCiQu", "116.694544", "39.502569"));
		list.add(new CityCenterNew("131003", "广阳区", "gyq", "GuangYangQu", "116.710690", "39.522786"));
		list.add(new CityCenterNew("131022", "固安县", "gax", "GuAnXian", "116.298657", "39.438214"));
		list.add(new CityCenterNew("131023", "永清县", "yqx", "YongQingXian", "116.499028", "39.321794"));
		list.add(new CityCenterNew("131024", "香河县", "xhx", "XiangHeXian", "117.006093", "39.761424"));
		list.add(new CityCenterNew("131025", "大城县", "dcx", "DaChengXian", "116.653794", "38.705449"));
		list.add(new CityCenterNew("131026", "文安县", "wax", "WenAnXian", "116.457858", "38.873281"));
		list.add(new CityCenterNew("131028", "大厂回族自治县", "dchzzzx", "DaChangHuiZuZiZhiXian", "114.468665", "38.037057"));
		list.add(new CityCenterNew("131081", "霸州市", "bzs", "BaZhouShi", "116.391386", "39.125898"));
		list.add(new CityCenterNew("131082", "三河市", "shs", "SanHeShi", "117.078295", "39.982718"));
		list.add(new CityCenterNew("1311", "衡水市", "hss", "HengShuiShi", "115.670177", "37.738920"));
		list.add(new CityCenterNew("131101", "市辖区", "sxq", "ShiXiaQu", "114.468665", "38.037057"));
		list.add(new CityCenterNew("131102", "桃城区", "tcq", "TaoChengQu", "115.675422", "37.735369"));
		list.add(new CityCenterNew("131121", "枣强县", "zqx", "ZaoQiangXian", "115.724260", "37.513417"));
		list.add(new CityCenterNew("131122", "武邑县", "wyx", "WuYiXian", "115.887655", "37.801658"));
		list.add(new CityCenterNew("131123", "武强县", "wqx", "WuQiangXian", "115.982461", "38.041368"));
		list.add(new CityCenterNew("131124", "饶阳县", "ryx", "RaoYangXian", "115.725833", "38.235892"));
		list.add(new CityCenterNew("131125", "安平县", "apx", "AnPingXian", "115.519216", "38.234510"));
		list.add(new CityCenterNew("131126", "故城县", "gcx", "GuChengXian", "115.965874", "37.347410"));
		list.add(new CityCenterNew("131127", "景县", "jx", "JingXian", "116.270648", "37.692290"));
		list.add(new CityCenterNew("131128", "阜城县", "fcx", "FuChengXian", "116.144418", "37.868872"));
		list.add(new CityCenterNew("131181", "冀州市", "jzs", "JiZhouShi", "115.579334", "37.550821"));
		list.add(new CityCenterNew("131182", "深州市", "szs", "ShenZhouShi", "115.559574", "38.001536"));
		// Shanxi rows follow the same layout. Their "市辖区" rows use the Shanxi province center
		// "112.562398", "37.873532".
		list.add(new CityCenterNew("14", "山西省", "sxs", "ShanXiSheng", "112.562398", "37.873532"));
		list.add(new CityCenterNew("1401", "太原市", "tys", "TaiYuanShi", "112.548879", "37.870590"));
		list.add(new CityCenterNew("140101", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("140105", "小店区", "xdq", "XiaoDianQu", "112.565659", "37.736526"));
		list.add(new CityCenterNew("140106", "迎泽区", "yzq", "YingZeQu", "112.563400", "37.863451"));
		list.add(new CityCenterNew("140107", "杏花岭区", "xhlq", "XingHuaLingQu", "112.570605", "37.893955"));
		list.add(new CityCenterNew("140108", "尖草坪区", "jcpq", "JianCaoPingQu", "112.486691", "37.940387"));
		list.add(new CityCenterNew("140109", "万柏林区", "wblq", "WanBaiLinQu", "112.515748", "37.859447"));
		list.add(new CityCenterNew("140110", "晋源区", "jyq", "JinYuanQu", "112.477940", "37.715193"));
		list.add(new CityCenterNew("140121", "清徐县", "qxx", "QingXuXian", "112.358667", "37.607443"));
		list.add(new CityCenterNew("140122", "阳曲县", "yqx", "YangQuXian", "112.672953", "38.058489"));
		list.add(new CityCenterNew("140123", "娄烦县", "lfx", "LouFanXian", "111.797083", "38.067932"));
		list.add(new CityCenterNew("140181", "古交市", "gjs", "GuJiaoShi", "112.175875", "37.907109"));
		list.add(new CityCenterNew("1402", "大同市", "dts", "DaTongShi", "113.300129", "40.076763"));
		list.add(new CityCenterNew("140201", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		// The same name appears under several cities ("城区" under 1402, 1403, 1404 and 1405),
		// sometimes with identical coordinates. Look rows up by code, never by name alone.
		list.add(new CityCenterNew("140202", "城区", "cq", "ChengQu", "112.853555", "35.501572"));
		list.add(new CityCenterNew("140203", "矿区", "kq", "KuangQu", "113.515473", "37.875655"));
		list.add(new CityCenterNew("140211", "南郊区", "njq", "NanJiaoQu", "113.149693", "40.005405"));
		list.add(new CityCenterNew("140212", "新荣区", "xrq", "XinRongQu", "113.140005", "40.255866"));
		list.add(new CityCenterNew("140221", "阳高县", "ygx", "YangGaoXian", "113.748945", "40.361060"));
		list.add(new CityCenterNew("140222", "天镇县", "tzx", "TianZhenXian", "114.090867", "40.420237"));
		list.add(new CityCenterNew("140223", "广灵县", "glx", "GuangLingXian", "114.282758", "39.760281"));
		list.add(new CityCenterNew("140224", "灵丘县", "lqx", "LingQiuXian", "114.234350", "39.442406"));
		list.add(new CityCenterNew("140225", "浑源县", "hyx", "HunYuanXian", "113.699475", "39.693407"));
		list.add(new CityCenterNew("140226", "左云县", "zyx", "ZuoYunXian", "112.703008", "40.013442"));
		list.add(new CityCenterNew("140227", "大同县", "dtx", "DaTongXian", "113.612440", "40.040295"));
		list.add(new CityCenterNew("1403", "阳泉市", "yqs", "YangQuanShi", "113.580519", "37.856972"));
		list.add(new CityCenterNew("140301", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("140302", "城区", "cq", "ChengQu", "112.853555", "35.501572"));
		list.add(new CityCenterNew("140303", "矿区", "kq", "KuangQu", "113.515473", "37.875655"));
		list.add(new CityCenterNew("140311", "郊区", "jq", "JiaoQu", "113.101211", "36.218388"));
		list.add(new CityCenterNew("140321", "平定县", "pdx", "PingDingXian", "113.657841", "37.786653"));
		list.add(new CityCenterNew("140322", "盂县", "yx", "YuXian", "113.412330", "38.085619"));
		list.add(new CityCenterNew("1404", "长治市", "czs", "ChangZhiShi", "113.116255", "36.195386"));
		list.add(new CityCenterNew("140401", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("140402", "城区", "cq", "ChengQu", "112.853555", "35.501572"));
		list.add(new CityCenterNew("140411", "郊区", "jq", "JiaoQu", "113.101211", "36.218388"));
		list.add(new CityCenterNew("140421", "长治县", "czx", "ChangZhiXian", "113.051407", "36.052858"));
		list.add(new CityCenterNew("140423", "襄垣县", "xyx", "XiangYuanXian", "113.051491", "36.535817"));
		list.add(new CityCenterNew("140424", "屯留县", "tlx", "TunLiuXian", "112.891998", "36.315663"));
		list.add(new CityCenterNew("140425", "平顺县", "psx", "PingShunXian", "113.435961", "36.200179"));
		list.add(new CityCenterNew("140426", "黎城县", "lcx", "LiChengXian", "113.387155", "36.502328"));
		list.add(new CityCenterNew("140427", "壶关县", "hgx", "HuGuanXian", "113.207049", "36.115449"));
		list.add(new CityCenterNew("140428", "长子县", "czx", "ChangZiXian", "112.877900", "36.122334"));
		list.add(new CityCenterNew("140429", "武乡县", "wxx", "WuXiangXian", "112.864562", "36.837625"));
		list.add(new CityCenterNew("140430", "沁县", "qx", "QinXian", "112.699226", "36.756064"));
		list.add(new CityCenterNew("140431", "沁源县", "qyx", "QinYuanXian", "112.337446", "36.500200"));
		list.add(new CityCenterNew("140481", "潞城市", "lcs", "LuChengShi", "113.228852", "36.334104"));
		list.add(new CityCenterNew("1405", "晋城市", "jcs", "JinChengShi", "112.851831", "35.490702"));
		list.add(new CityCenterNew("140501", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("140502", "城区", "cq", "ChengQu", "112.853555", "35.501572"));
		list.add(new CityCenterNew("140521", "沁水县", "qsx", "QinShuiXian", "112.186739", "35.690141"));
		list.add(new CityCenterNew("140522", "阳城县", "ycx", "YangChengXian", "112.414738", "35.486029"));
		list.add(new CityCenterNew("140524", "陵川县", "lcx", "LingChuanXian", "113.280688", "35.775685"));
		list.add(new CityCenterNew("140525", "泽州县", "zzx", "ZeZhouXian", "112.899137", "35.617221"));
		list.add(new CityCenterNew("140581", "高平市", "gps", "GaoPingShi", "112.923920", "35.797997"));
		list.add(new CityCenterNew("1406", "朔州市", "szs", "ShuoZhouShi", "112.432825", "39.331595"));
		list.add(new CityCenterNew("140601", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("140602", "朔城区", "scq", "ShuoChengQu", "112.432250", "39.318940"));
		list.add(new CityCenterNew("140603", "平鲁区", "plq", "PingLuQu", "112.288331", "39.512155"));
		list.add(new CityCenterNew("140621", "山阴县", "syx", "ShanYinXian", "112.816600", "39.526227"));
		list.add(new CityCenterNew("140622", "应县", "yx", "YingXian", "113.191099", "39.554247"));
		list.add(new CityCenterNew("140623", "右玉县", "yyx", "YouYuXian", "112.466989", "39.989064"));
		list.add(new CityCenterNew("140624", "怀仁县", "hrx", "HuaiRenXian", "113.099958", "39.827916"));
		list.add(new CityCenterNew("1407", "晋中市", "jzs", "JinZhongShi", "112.752695", "37.687024"));
		list.add(new CityCenterNew("140701", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("140702", "榆次区", "ycq", "YuCiQu", "112.708241", "37.697792"));
		list.add(new CityCenterNew("140721", "榆社县", "ysx", "YuSheXian", "112.975287", "37.070788"));
		list.add(new CityCenterNew("140722", "左权县", "zqx", "ZuoQuanXian", "113.379372", "37.082681"));
		list.add(new CityCenterNew("140723", "和顺县", "hsx", "HeShunXian", "113.570438", "37.329664"));
		list.add(new CityCenterNew("140724", "昔阳县", "xyx", "XiYangXian", "113.706875", "37.611210"));
		list.add(new CityCenterNew("140725", "寿阳县", "syx", "ShouYangXian", "113.176434", "37.895325"));
		list.add(new CityCenterNew("140726", "太谷县", "tgx", "TaiGuXian", "112.551357", "37.421308"));
		list.add(new CityCenterNew("140727", "祁县", "qx", "QiXian", "112.335297", "37.358317"));
		list.add(new CityCenterNew("140728", "平遥县", "pyx", "PingYaoXian", "112.176273", "37.189559"));
		list.add(new CityCenterNew("140729", "灵石县", "lsx", "LingShiXian", "111.778685", "36.847860"));
		list.add(new CityCenterNew("140781", "介休市", "jxs", "JieXiuShi", "111.916712", "37.026945"));
		list.add(new CityCenterNew("1408", "运城市", "ycs", "YunChengShi", "111.007529", "35.026412"));
		list.add(new CityCenterNew("140801", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("140802", "盐湖区", "yhq", "YanHuQu", "110.998272", "35.015101"));
		list.add(new CityCenterNew("140821", "临猗县", "lyx", "LinYiXian", "110.774547", "35.144277"));
		list.add(new CityCenterNew("140822", "万荣县", "wrx", "WanRongXian", "110.838024", "35.415254"));
		list.add(new CityCenterNew("140823", "闻喜县", "wxx", "WenXiXian", "111.224720", "35.356644"));
		list.add(new CityCenterNew("140824", "稷山县", "jsx", "JiShanXian", "110.983333", "35.604025"));
		list.add(new CityCenterNew("140825", "新绛县", "xjx", "XinJiangXian", "111.224778", "35.616288"));
		list.add(new CityCenterNew("140826", "绛县", "jx", "JiangXian", "111.568236", "35.491190"));
		list.add(new CityCenterNew("140827", "垣曲县", "yqx", "YuanQuXian", "111.669917", "35.297620"));
		list.add(new CityCenterNew("140828", "夏县", "xx", "XiaXian", "111.220456", "35.141363"));
		list.add(new CityCenterNew("140829", "平陆县", "plx", "PingLuXian", "111.194133", "34.829260"));
		list.add(new CityCenterNew("140830", "芮城县", "rcx", "RuiChengXian", "110.694369", "34.693580"));
		list.add(new CityCenterNew("140881", "永济市", "yjs", "YongJiShi", "110.447549", "34.867050"));
		list.add(new CityCenterNew("140882", "河津市", "hjs", "HeJinShi", "110.712063", "35.596383"));
		list.add(new CityCenterNew("1409", "忻州市", "xzs", "XinZhouShi", "112.734174", "38.416663"));
		list.add(new CityCenterNew("140901", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("140902", "忻府区", "xfq", "XinFuQu", "112.746046", "38.404243"));
		list.add(new CityCenterNew("140921", "定襄县", "dxx", "DingXiangXian", "112.957215", "38.473548"));
		list.add(new CityCenterNew("140922", "五台县", "wtx", "WuTaiXian", "113.255309", "38.728315"));
		list.add(new CityCenterNew("140923", "代县", "dx", "DaiXian", "112.960282", "39.066917"));
		list.add(new CityCenterNew("140924", "繁峙县", "fzx", "FanZhiXian", "113.265564", "39.188811"));
		list.add(new CityCenterNew("140925", "宁武县", "nwx", "NingWuXian", "112.304722", "39.001524"));
		list.add(new CityCenterNew("140926", "静乐县", "jlx", "JingLeXian", "111.939440", "38.359036"));
		list.add(new CityCenterNew("140927", "神池县", "scx", "ShenChiXian", "112.211297", "39.090553"));
		list.add(new CityCenterNew("140928", "五寨县", "wzx", "WuZhaiXian", "111.846905", "38.910726"));
		list.add(new CityCenterNew("140929", "岢岚县", "klx", "KeLanXian", "111.572850", "38.704180"));
		list.add(new CityCenterNew("140930", "河曲县", "hqx", "HeQuXian", "111.138472", "39.384482"));
		list.add(new CityCenterNew("140931", "保德县", "bdx", "BaoDeXian", "111.086564", "39.022488"));
		list.add(new CityCenterNew("140932", "偏关县", "pgx", "PianGuanXian", "111.508831", "39.436306"));
		list.add(new CityCenterNew("140981", "原平市", "yps", "YuanPingShi", "112.711059", "38.731402"));
		list.add(new CityCenterNew("1410", "临汾市", "lfs", "LinFenShi", "111.518976", "36.088005"));
		list.add(new CityCenterNew("141001", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("141002", "尧都区", "ydq", "YaoDuQu", "111.579554", "36.078841"));
		list.add(new CityCenterNew("141021", "曲沃县", "qwx", "QuWoXian", "111.475861", "35.641087"));
		list.add(new CityCenterNew("141022", "翼城县", "ycx", "YiChengXian", "111.718951", "35.738576"));
		list.add(new CityCenterNew("141023", "襄汾县", "xfx", "XiangFenXian", "111.441725", "35.876293"));
		list.add(new CityCenterNew("141024", "洪洞县", "hdx", "HongDongXian", "111.674966", "36.253748"));
		list.add(new CityCenterNew("141025", "古县", "gx", "GuXian", "111.269243", "36.335913"));
		list.add(new CityCenterNew("141026", "安泽县", "azx", "AnZeXian", "112.250144", "36.147787"));
		list.add(new CityCenterNew("141027", "浮山县", "fsx", "FuShanXian", "111.848883", "35.968124"));
		list.add(new CityCenterNew("141028", "吉县", "jx", "JiXian", "110.681763", "36.098188"));
		list.add(new CityCenterNew("141029", "乡宁县", "xnx", "XiangNingXian", "110.847021", "35.970389"));
		list.add(new CityCenterNew("141030", "大宁县", "dnx", "DaNingXian", "110.752903", "36.465133"));
		list.add(new CityCenterNew("141031", "隰县", "xx", "XiXian", "110.940638", "36.693331"));
		list.add(new CityCenterNew("141032", "永和县", "yhx", "YongHeXian", "110.632007", "36.759507"));
		list.add(new CityCenterNew("141033", "蒲县", "px", "PuXian", "111.096439", "36.411827"));
		list.add(new CityCenterNew("141034", "汾西县", "fxx", "FenXiXian", "111.563951", "36.652854"));
		list.add(new CityCenterNew("141081", "侯马市", "hms", "HouMaShi", "111.372002", "35.619105"));
		list.add(new CityCenterNew("141082", "霍州市", "hzs", "HuoZhouShi", "111.755398", "36.568931"));
		list.add(new CityCenterNew("1411", "吕梁市", "lls", "LvLiangShi", "111.144319", "37.518314"));
		list.add(new CityCenterNew("141101", "市辖区", "sxq", "ShiXiaQu", "112.562398", "37.873532"));
		list.add(new CityCenterNew("141102", "离石区", "lsq", "LiShiQu", "111.150733", "37.517641"));
		list.add(new CityCenterNew("141121", "文水县", "wsx", "WenShuiXian", "112.028866", "37.438102"));
		list.add(new CityCenterNew("141122", "交城县", "jcx", "JiaoChengXian", "112.155922", "37.551968"));
		list.add(new CityCenterNew("141123", "兴县", "xx", "XingXian", "111.127668", "38.462390"));
		list.add(new CityCenterNew("141124", "临县", "lx", "LinXian", "110.992094", "37.950758"));
		list.add(new CityCenterNew("141125", "柳林县", "llx", "LiuLinXian", "110.889071", "37.429832"));
		list.add(new CityCenterNew("141126", "石楼县", "slx", "ShiLouXian", "110.834561", "36.997412"));
		list.add(new CityCenterNew("141127", "岚县", "lx", "LanXian", "111.671917", "38.279299"));
		list.add(new CityCenterNew("141128", "方山县", "fsx", "FangShanXian", "111.244098", "37.894631"));
		list.add(new CityCenterNew("141129", "中阳县", "zyx", "ZhongYangXian", "111.179657", "37.357058"));
		list.add(new CityCenterNew("141130", "交口县", "jkx", "JiaoKouXian", "111.181151", "36.982186"));
		list.add(new CityCenterNew("141181", "孝义市", "xys", "XiaoYiShi", "111.778818", "37.146294"));
		list.add(new CityCenterNew("141182", "汾阳市", "fys", "FenYangShi", "111.769894", "37.261564"));
		// Inner Mongolia's names include 旗 (banner) and 盟 (league) entries. The pinyin rules are
		// unchanged, so "土默特左旗" gives "tmtzq".
		list.add(new CityCenterNew("15", "内蒙古自治区", "nmgzzq", "NeiMengGuZiZhiQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("1501", "呼和浩特市", "hhhts", "HuHeHaoTeShi", "111.749181", "40.842585"));
		list.add(new CityCenterNew("150101", "市辖区", "sxq", "ShiXiaQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150102", "新城区", "xcq", "XinChengQu", "111.665544", "40.858289"));
		list.add(new CityCenterNew("150103", "回民区", "hmq", "HuiMinQu", "111.623692", "40.808608"));
		list.add(new CityCenterNew("150104", "玉泉区", "yqq", "YuQuanQu", "111.673881", "40.753655"));
		list.add(new CityCenterNew("150105", "赛罕区", "shq", "SaiHanQu", "111.701857", "40.792097"));
		list.add(new CityCenterNew("150121", "土默特左旗", "tmtzq", "TuMoTeZuoQi", "111.163902", "40.729573"));
		list.add(new CityCenterNew("150122", "托克托县", "tktx", "TuoKeTuoXian", "111.194313", "40.277431"));
		list.add(new CityCenterNew("150123", "和林格尔县", "hlgex", "HeLinGeErXian", "111.821843", "40.378787"));
		list.add(new CityCenterNew("150124", "清水河县", "qshx", "QingShuiHeXian", "111.647609", "39.921095"));
		list.add(new CityCenterNew("150125", "武川县", "wcx", "WuChuanXian", "111.451303", "41.096471"));
		list.add(new CityCenterNew("1502", "包头市", "bts", "BaoTouShi", "109.840347", "40.657449"));
		list.add(new CityCenterNew("150201", "市辖区", "sxq", "ShiXiaQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150202", "东河区", "dhq", "DongHeQu", "110.044142", "40.575948"));
		list.add(new CityCenterNew("150203", "昆都仑区", "kdlq", "KunDuLunQu", "109.838178", "40.642236"));
		list.add(new CityCenterNew("150204", "青山区", "qsq", "QingShanQu", "109.901572", "40.643246"));
		list.add(new CityCenterNew("150205", "石拐区", "sgq", "ShiGuaiQu", "110.060686", "40.676645"));
		list.add(new CityCenterNew("150206", "白云鄂博矿区", "byebkq", "BaiYunEBoKuangQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150207", "九原区", "jyq", "JiuYuanQu", "109.968122", "40.600581"));
		list.add(new CityCenterNew("150221", "土默特右旗", "tmtyq", "TuMoTeYouQi", "110.524263", "40.569426"));
		list.add(new CityCenterNew("150222", "固阳县", "gyx", "GuYangXian", "110.060514", "41.034106"));
		list.add(new CityCenterNew("150223", "达尔罕茂明安联合旗", "dehmmalhq", "DaErHanMaoMingAnLianHeQi", "110.432626", "41.698992"));
		list.add(new CityCenterNew("1503", "乌海市", "whs", "WuHaiShi", "106.794249", "39.655389"));
		list.add(new CityCenterNew("150301", "市辖区", "sxq", "ShiXiaQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150302", "海勃湾区", "hbwq", "HaiBoWanQu", "106.822779", "39.691156"));
		list.add(new CityCenterNew("150303", "海南区", "hnq", "HaiNanQu", "106.891424", "39.441364"));
		list.add(new CityCenterNew("150304", "乌达区", "wdq", "WuDaQu", "106.726099", "39.505925"));
		list.add(new CityCenterNew("1504", "赤峰市", "cfs", "ChiFengShi", "118.886856", "42.257817"));
		list.add(new CityCenterNew("150401", "市辖区", "sxq", "ShiXiaQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150402", "红山区", "hsq", "HongShanQu", "118.955528", "42.295818"));
		list.add(new CityCenterNew("150403", "元宝山区", "ybsq", "YuanBaoShanQu", "119.288611", "42.038902"));
		list.add(new CityCenterNew("150404", "松山区", "ssq", "SongShanQu", "118.931962", "42.286873"));
		// A syllable that is a bare vowel keeps its letter in both fields: "阿鲁科尔沁旗" gives "alkeqq"
		// and "ALuKeErQinQi".
		list.add(new CityCenterNew("150421", "阿鲁科尔沁旗", "alkeqq", "ALuKeErQinQi", "120.065700", "43.872299"));
		list.add(new CityCenterNew("150422", "巴林左旗", "blzq", "BaLinZuoQi", "119.379490", "43.971126"));
		list.add(new CityCenterNew("150423", "巴林右旗", "blyq", "BaLinYouQi", "118.665180", "43.534414"));
		list.add(new CityCenterNew("150424", "林西县", "lxx", "LinXiXian", "118.055450", "43.618120"));
		list.add(new CityCenterNew("150425", "克什克腾旗", "ksktq", "KeShiKeTengQi", "117.545798", "43.264989"));
		list.add(new CityCenterNew("150426", "翁牛特旗", "wntq", "WengNiuTeQi", "119.006580", "42.936188"));
		list.add(new CityCenterNew("150428", "喀喇沁旗", "klqq", "KaLaQinQi", "118.701938", "41.927364"));
		list.add(new CityCenterNew("150429", "宁城县", "ncx", "NingChengXian", "119.318876", "41.601375"));
		list.add(new CityCenterNew("150430", "敖汉旗", "ahq", "AoHanQi", "119.921604", "42.290782"));
		list.add(new CityCenterNew("1505", "通辽市", "tls", "TongLiaoShi", "122.243444", "43.652890"));
		list.add(new CityCenterNew("150501", "市辖区", "sxq", "ShiXiaQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150502", "科尔沁区", "keqq", "KeErQinQu", "122.255675", "43.623077"));
		list.add(new CityCenterNew("150521", "科尔沁左翼中旗", "keqzyzq", "KeErQinZuoYiZhongQi", "123.312265", "44.126626"));
		list.add(new CityCenterNew("150522", "科尔沁左翼后旗", "keqzyhq", "KeErQinZuoYiHouQi", "122.356749", "42.935159"));
		list.add(new CityCenterNew("150523", "开鲁县", "klx", "KaiLuXian", "121.319309", "43.601244"));
		list.add(new CityCenterNew("150524", "库伦旗", "klq", "KuLunQi", "121.810701", "42.735657"));
		list.add(new CityCenterNew("150525", "奈曼旗", "nmq", "NaiManQi", "120.658283", "42.867226"));
		list.add(new CityCenterNew("150526", "扎鲁特旗", "zltq", "ZhaLuTeQi", "120.911676", "44.556389"));
		list.add(new CityCenterNew("150581", "霍林郭勒市", "hlgls", "HuoLinGuoLeShi", "119.663534", "45.531726"));
		list.add(new CityCenterNew("1506", "鄂尔多斯市", "eedss", "EErDuoSiShi", "109.781327", "39.608266"));
		list.add(new CityCenterNew("150601", "市辖区", "sxq", "ShiXiaQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150602", "东胜区", "dsq", "DongShengQu", "109.963339", "39.822507"));
		list.add(new CityCenterNew("150621", "达拉特旗", "dltq", "DaLaTeQi", "110.033833", "40.412438"));
		list.add(new CityCenterNew("150622", "准格尔旗", "zgeq", "ZhunGeErQi", "111.240171", "39.864362"));
		list.add(new CityCenterNew("150623", "鄂托克前旗", "etkqq", "ETuoKeQianQi", "107.477515", "38.182362"));
		list.add(new CityCenterNew("150624", "鄂托克旗", "etkq", "ETuoKeQi", "107.976161", "39.089650"));
		list.add(new CityCenterNew("150625", "杭锦旗", "hjq", "HangJinQi", "108.736208", "39.833309"));
		list.add(new CityCenterNew("150626", "乌审旗", "wsq", "WuShenQi", "108.817607", "38.604136"));
		list.add(new CityCenterNew("150627", "伊金霍洛旗", "yjhlq", "YiJinHuoLuoQi", "109.747740", "39.564660"));
		list.add(new CityCenterNew("1507", "呼伦贝尔市", "hlbes", "HuLunBeiErShi", "119.765745", "49.211575"));
		list.add(new CityCenterNew("150701", "市辖区", "sxq", "ShiXiaQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150702", "海拉尔区", "hleq", "HaiLaErQu", "119.736279", "49.212189"));
		list.add(new CityCenterNew("150703", "扎赉诺尔区", "zlneq", "ZhaLaiNuoErQu", "117.670248", "49.510375"));
		list.add(new CityCenterNew("150721", "阿荣旗", "arq", "ARongQi", "123.459050", "48.126585"));
		list.add(new CityCenterNew("150722", "莫力达瓦达斡尔族自治旗", "mldwdwezzzq", "MoLiDaWaDaWoErZuZiZhiQi", "124.519023", "48.477729"));
		list.add(new CityCenterNew("150723", "鄂伦春自治旗", "elczzq", "ELunChunZiZhiQi", "123.726201", "50.591842"));
		list.add(new CityCenterNew("150724", "鄂温克族自治旗", "ewkzzzq", "EWenKeZuZiZhiQi", "119.755213", "49.146588"));
		list.add(new CityCenterNew("150725", "陈巴尔虎旗", "cbehq", "ChenBaErHuQi", "119.424026", "49.328916"));
		list.add(new CityCenterNew("150726", "新巴尔虎左旗", "xbehzq", "XinBaErHuZuoQi", "118.269820", "48.218241"));
		list.add(new CityCenterNew("150727", "新巴尔虎右旗", "xbehyq", "XinBaErHuYouQi", "116.823690", "48.672101"));
		list.add(new CityCenterNew("150781", "满洲里市", "mzls", "ManZhouLiShi", "117.378530", "49.597841"));
		list.add(new CityCenterNew("150782", "牙克石市", "ykss", "YaKeShiShi", "120.711770", "49.285568"));
		list.add(new CityCenterNew("150783", "扎兰屯市", "zlts", "ZhaLanTunShi", "122.737467", "48.013733"));
		list.add(new CityCenterNew("150784", "额尔古纳市", "eegns", "EErGuNaShi", "120.180506", "50.243102"));
		list.add(new CityCenterNew("150785", "根河市", "ghs", "GenHeShi", "121.520388", "50.780345"));
		list.add(new CityCenterNew("1508", "巴彦淖尔市", "bynes", "BaYanNaoErShi", "107.387657", "40.743213"));
		list.add(new CityCenterNew("150801", "市辖区", "sxq", "ShiXiaQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150802", "临河区", "lhq", "LinHeQu", "107.363919", "40.751187"));
		list.add(new CityCenterNew("150821", "五原县", "wyx", "WuYuanXian", "108.267562", "41.088422"));
		list.add(new CityCenterNew("150822", "磴口县", "dkx", "DengKouXian", "107.008248", "40.330524"));
		list.add(new CityCenterNew("150823", "乌拉特前旗", "wltqq", "WuLaTeQianQi", "108.652119", "40.737030"));
		list.add(new CityCenterNew("150824", "乌拉特中旗", "wltzq", "WuLaTeZhongQi", "108.513645", "41.587732"));
		list.add(new CityCenterNew("150825", "乌拉特后旗", "wlthq", "WuLaTeHouQi", "107.074621", "41.084283"));
		list.add(new CityCenterNew("150826", "杭锦后旗", "hjhq", "HangJinHouQi", "107.150909", "40.885896"));
		list.add(new CityCenterNew("1509", "乌兰察布市", "wlcbs", "WuLanChaBuShi", "113.132585", "40.994786"));
		list.add(new CityCenterNew("150901", "市辖区", "sxq", "ShiXiaQu", "111.765618", "40.817498"));
		list.add(new CityCenterNew("150902", "集宁区", "jnq", "JiNingQu", "113.123779", "40.990689"));
		list.add(new CityCenterNew("150921", "卓资县", "zzx", "ZhuoZiXian", "112.577528", "40.894692"));
		list.add(new CityCenterNew("150922", "化德县", "hdx", "HuaDeXian", "114.010438", "41.904560"));
		list.add(new CityCenterNew("150923", "商都县", "sdx", "ShangDuXian", "113.577816", "41.562113"));
		list.add(new CityCenterNew("150924", "兴和县", "xhx", "XingHeXian", "113.834173", "40.872301"));
		list.add(new CityCenterNew("150925", "凉城县", "lcx", "LiangChengXian", "112.503971", "40.531555"));
		list.add(new CityCenterNew("150926", "察哈尔右翼前旗", "cheyyqq", "ChaHaErYouYiQianQi", "113.214733", "40.785631"));
		list.add(new CityCenterNew("150927", "察哈尔右翼中旗", "cheyyzq", "ChaHaErYouYiZhongQi", "112.635577", "41.277462"));
		list.add(new CityCenterNew("150928", "察哈尔右翼后旗", "cheyyhq", "ChaHaErYouYiHouQi", "113.191035", "41.436069"));
		list.add(new CityCenterNew("150929", "四子王旗", "szwq", "SiZiWangQi", "111.706618", "41.533462"));
		list.add(new CityCenterNew("150981", "丰镇市", "fzs", "FengZhenShi", "113.109892", "40.436983"));
		// City-level codes are not contiguous: after 1509 the list jumps to 1522, 1525 and 1529.
		// Code that walks the levels must not assume consecutive numbers.
		list.add(new CityCenterNew("1522", "兴安盟", "xam", "XingAnMeng", "122.067042", "46.077561"));
		// Leagues such as 1522 have no "市辖区" row. Their county-level children follow directly
		// after the 4-digit row.
		list.add(new CityCenterNew("152201", "乌兰浩特市", "wlhts", "WuLanHaoTeShi", "122.093123", "46.072732"));
		list.add(new CityCenterNew("152202", "阿尔山市", "aess", "AErShanShi", "119.943575", "47.177440"));
		list.add(new CityCenterNew("152221", "科尔沁右翼前旗", "keqyyqq", "KeErQinYouYiQianQi", "121.952550", "46.079810"));
		list.add(new CityCenterNew("152222", "科尔沁右翼中旗", "keqyyzq", "KeErQinYouYiZhongQi", "121.476530", "45.060837"));
		list.add(new CityCenterNew("152223", "扎赉特旗", "zltq", "ZhaLaiTeQi", "122.899656", "46.723237"));
		list.add(new CityCenterNew("152224", "突泉县", "tqx", "TuQuanXian", "121.593799", "45.381930"));
		list.add(new CityCenterNew("1525", "锡林郭勒盟", "xlglm", "XiLinGuoLeMeng", "116.048222", "43.933454"));
		list.add(new CityCenterNew("152501", "二连浩特市", "elhts", "ErLianHaoTeShi", "111.977943", "43.653170"));
		list.add(new CityCenterNew("152502", "锡林浩特市", "xlhts", "XiLinHaoTeShi", "116.086032", "43.933411"));
		list.add(new CityCenterNew("152522", "阿巴嘎旗", "abgq", "ABaGaQi", "114.950248", "44.022995"));
		list.add(new CityCenterNew("152523", "苏尼特左旗", "sntzq", "SuNiTeZuoQi", "113.667248", "43.859880"));
		list.add(new CityCenterNew("152524", "苏尼特右旗", "sntyq", "SuNiTeYouQi", "112.641783", "42.742892"));
		list.add(new CityCenterNew("152525", "东乌珠穆沁旗", "dwzmqq", "DongWuZhuMuQinQi", "116.974494", "45.498221"));
		list.add(new CityCenterNew("152526", "西乌珠穆沁旗", "xwzmqq", "XiWuZhuMuQinQi", "117.608911", "44.587882"));
		list.add(new CityCenterNew("152527", "太仆寺旗", "tpsq", "TaiPuSiQi", "115.282986", "41.877136"));
		list.add(new CityCenterNew("152528", "镶黄旗", "xhq", "XiangHuangQi", "113.847287", "42.232371"));
		list.add(new CityCenterNew("152529", "正镶白旗", "zxbq", "ZhengXiangBaiQi", "115.029849", "42.287471"));
		list.add(new CityCenterNew("152530", "正蓝旗", "zlq", "ZhengLanQi", "115.992470", "42.241638"));
		list.add(new CityCenterNew("152531", "多伦县", "dlx", "DuoLunXian", "116.485556", "42.203591"));
		list.add(new CityCenterNew("1529", "阿拉善盟", "alsm", "ALaShanMeng", "105.674590", "38.836885"));
		list.add(new CityCenterNew("152921", "阿拉善左旗", "alszq", "ALaShanZuoQi", "105.666293", "38.833411"));
		list.add(new CityCenterNew("152922", "阿拉善右旗", "alsyq", "ALaShanYouQi", "101.666917", "39.216186"));
		list.add(new CityCenterNew("152923", "额济纳旗", "ejnq", "EJiNaQi", "101.068934", "41.958542"));
		// Northeast provinces begin at 21. The leading digit changes from 1 to 2, so any range
		// check on province codes must handle both 2-digit groups.
		list.add(new CityCenterNew("21", "辽宁省", "lns", "LiaoNingSheng", "123.429440", "41.835441"));
		list.add(new CityCenterNew("2101", "沈阳市", "sys", "ShenYangShi", "123.431475", "41.805698"));
		list.add(new CityCenterNew("210101", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210102", "和平区", "hpq", "HePingQu", "123.420382", "41.789809"));
		list.add(new CityCenterNew("210103", "沈河区", "shq", "ShenHeQu", "123.458897", "41.795655"));
		list.add(new CityCenterNew("210104", "大东区", "ddq", "DaDongQu", "123.469949", "41.805137"));
		list.add(new CityCenterNew("210105", "皇姑区", "hgq", "HuangGuQu", "123.441970", "41.824796"));
		list.add(new CityCenterNew("210106", "铁西区", "txq", "TieXiQu", "122.969630", "41.119885"));
		list.add(new CityCenterNew("210111", "苏家屯区", "sjtq", "SuJiaTunQu", "123.344031", "41.664757"));
		list.add(new CityCenterNew("210112", "东陵区", "dlq", "DongLingQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210113", "沈北新区", "sbxq", "ShenBeiXinQu", "123.583197", "41.912487"));
		list.add(new CityCenterNew("210114", "于洪区", "yhq", "YuHongQu", "123.308136", "41.793743"));
		list.add(new CityCenterNew("210122", "辽中县", "lzx", "LiaoZhongXian", "122.765409", "41.516827"));
		list.add(new CityCenterNew("210123", "康平县", "kpx", "KangPingXian", "123.355701", "42.741005"));
		list.add(new CityCenterNew("210124", "法库县", "fkx", "FaKuXian", "123.440495", "42.500730"));
		list.add(new CityCenterNew("210181", "新民市", "xms", "XinMinShi", "122.836726", "41.985193"));
		list.add(new CityCenterNew("2102", "大连市", "dls", "DaLianShi", "121.614682", "38.914003"));
		list.add(new CityCenterNew("210201", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210202", "中山区", "zsq", "ZhongShanQu", "121.644927", "38.918574"));
		list.add(new CityCenterNew("210203", "西岗区", "xgq", "XiGangQu", "121.612325", "38.914687"));
		list.add(new CityCenterNew("210204", "沙河口区", "shkq", "ShaHeKouQu", "121.594200", "38.904808"));
		list.add(new CityCenterNew("210211", "甘井子区", "gjzq", "GanJingZiQu", "121.525461", "38.953351"));
		// Pinyin starting with "lü" is written "Lv" and "l" ("旅顺口区" gives "lskq", "LvShunKouQu"),
		// so "v" can appear in the full pinyin field.
		list.add(new CityCenterNew("210212", "旅顺口区", "lskq", "LvShunKouQu", "121.261953", "38.851705"));
		list.add(new CityCenterNew("210213", "金州区", "jzq", "JinZhouQu", "121.782769", "39.050460"));
		list.add(new CityCenterNew("210224", "长海县", "chx", "ChangHaiXian", "122.588494", "39.272728"));
		list.add(new CityCenterNew("210281", "瓦房店市", "wfds", "WaFangDianShi", "121.979603", "39.627114"));
		list.add(new CityCenterNew("210282", "普兰店市", "plds", "PuLanDianShi", "121.963259", "39.394349"));
		list.add(new CityCenterNew("210283", "庄河市", "zhs", "ZhuangHeShi", "122.967328", "39.680811"));
		list.add(new CityCenterNew("2103", "鞍山市", "ass", "AnShanShi", "122.994329", "41.108647"));
		list.add(new CityCenterNew("210301", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210302", "铁东区", "tdq", "TieDongQu", "122.991052", "41.089933"));
		list.add(new CityCenterNew("210303", "铁西区", "txq", "TieXiQu", "122.969630", "41.119885"));
		list.add(new CityCenterNew("210304", "立山区", "lsq", "LiShanQu", "123.029091", "41.150401"));
		list.add(new CityCenterNew("210311", "千山区", "qsq", "QianShanQu", "122.949298", "41.068909"));
		list.add(new CityCenterNew("210321", "台安县", "tax", "TaiAnXian", "122.436196", "41.412768"));
		list.add(new CityCenterNew("210323", "岫岩满族自治县", "xymzzzx", "XiuYanManZuZiZhiXian", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210381", "海城市", "hcs", "HaiChengShi", "122.685217", "40.882377"));
		list.add(new CityCenterNew("2104", "抚顺市", "fss", "FuShunShi", "123.957208", "41.880872"));
		list.add(new CityCenterNew("210401", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210402", "新抚区", "xfq", "XinFuQu", "123.912861", "41.862080"));
		list.add(new CityCenterNew("210403", "东洲区", "dzq", "DongZhouQu", "124.038685", "41.853192"));
		list.add(new CityCenterNew("210404", "望花区", "whq", "WangHuaQu", "123.784206", "41.853646"));
		list.add(new CityCenterNew("210411", "顺城区", "scq", "ShunChengQu", "123.945040", "41.883375"));
		list.add(new CityCenterNew("210421", "抚顺县", "fsx", "FuShunXian", "124.097979", "41.922644"));
		list.add(new CityCenterNew("210422", "新宾满族自治县", "xbmzzzx", "XinBinManZuZiZhiXian", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210423", "清原满族自治县", "qymzzzx", "QingYuanManZuZiZhiXian", "123.429440", "41.835441"));
		list.add(new CityCenterNew("2105", "本溪市", "bxs", "BenXiShi", "123.766485", "41.294176"));
		list.add(new CityCenterNew("210501", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210502", "平山区", "psq", "PingShanQu", "123.768926", "41.299702"));
		list.add(new CityCenterNew("210503", "溪湖区", "xhq", "XiHuQu", "123.767647", "41.329219"));
		list.add(new CityCenterNew("210504", "明山区", "msq", "MingShanQu", "123.817212", "41.308710"));
		list.add(new CityCenterNew("210505", "南芬区", "nfq", "NanFenQu", "123.744802", "41.100445"));
		list.add(new CityCenterNew("210521", "本溪满族自治县", "bxmzzzx", "BenXiManZuZiZhiXian", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210522", "桓仁满族自治县", "hrmzzzx", "HuanRenManZuZiZhiXian", "123.429440", "41.835441"));
		list.add(new CityCenterNew("2106", "丹东市", "dds", "DanDongShi", "124.354707", "40.000500"));
		list.add(new CityCenterNew("210601", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210602", "元宝区", "ybq", "YuanBaoQu", "124.395757", "40.136520"));
		list.add(new CityCenterNew("210603", "振兴区", "zxq", "ZhenXingQu", "124.360264", "40.105194"));
		list.add(new CityCenterNew("210604", "振安区", "zaq", "ZhenAnQu", "124.428162", "40.158267"));
		list.add(new CityCenterNew("210624", "宽甸满族自治县", "kdmzzzx", "KuanDianManZuZiZhiXian", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210681", "东港市", "dgs", "DongGangShi", "124.152705", "39.863008"));
		list.add(new CityCenterNew("210682", "凤城市", "fcs", "FengChengShi", "124.066919", "40.452298"));
		list.add(new CityCenterNew("2107", "锦州市", "jzs", "JinZhouShi", "121.127004", "41.095120"));
		list.add(new CityCenterNew("210701", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210702", "古塔区", "gtq", "GuTaQu", "121.128279", "41.117245"));
		list.add(new CityCenterNew("210703", "凌河区", "lhq", "LingHeQu", "121.150877", "41.114990"));
		list.add(new CityCenterNew("210711", "太和区", "thq", "TaiHeQu", "121.103892", "41.109147"));
		list.add(new CityCenterNew("210726", "黑山县", "hsx", "HeiShanXian", "122.123443", "41.666028"));
		list.add(new CityCenterNew("210727", "义县", "yx", "YiXian", "121.239080", "41.533087"));
		list.add(new CityCenterNew("210781", "凌海市", "lhs", "LingHaiShi", "121.357730", "41.173400"));
		list.add(new CityCenterNew("210782", "北镇市", "bzs", "BeiZhenShi", "121.795962", "41.598764"));
		list.add(new CityCenterNew("2108", "营口市", "yks", "YingKouShi", "122.235418", "40.667012"));
		list.add(new CityCenterNew("210801", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210802", "站前区", "zqq", "ZhanQianQu", "122.258961", "40.672670"));
		list.add(new CityCenterNew("210803", "西市区", "xsq", "XiShiQu", "122.206414", "40.666408"));
		list.add(new CityCenterNew("210804", "鲅鱼圈区", "byqq", "BaYuQuanQu", "122.107814", "40.230636"));
		list.add(new CityCenterNew("210811", "老边区", "lbq", "LaoBianQu", "122.379967", "40.680303"));
		list.add(new CityCenterNew("210881", "盖州市", "gzs", "GaiZhouShi", "122.348936", "40.400611"));
		list.add(new CityCenterNew("210882", "大石桥市", "dsqs", "DaShiQiaoShi", "122.509131", "40.644622"));
		list.add(new CityCenterNew("2109", "阜新市", "fxs", "FuXinShi", "121.670324", "42.021619"));
		list.add(new CityCenterNew("210901", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210902", "海州区", "hzq", "HaiZhouQu", "121.656255", "42.013242"));
		list.add(new CityCenterNew("210903", "新邱区", "xqq", "XinQiuQu", "121.792535", "42.087632"));
		list.add(new CityCenterNew("210904", "太平区", "tpq", "TaiPingQu", "121.678512", "42.010600"));
		list.add(new CityCenterNew("210905", "清河门区", "qhmq", "QingHeMenQu", "121.416105", "41.783100"));
		list.add(new CityCenterNew("210911", "细河区", "xhq", "XiHeQu", "121.680540", "42.025495"));
		list.add(new CityCenterNew("210921", "阜新蒙古族自治县", "fxmgzzzx", "FuXinMengGuZuZiZhiXian", "123.429440", "41.835441"));
		list.add(new CityCenterNew("210922", "彰武县", "zwx", "ZhangWuXian", "122.538793", "42.386544"));
		list.add(new CityCenterNew("2110", "辽阳市", "lys", "LiaoYangShi", "123.236944", "41.267244"));
		list.add(new CityCenterNew("211001", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("211002", "白塔区", "btq", "BaiTaQu", "123.174325", "41.270347"));
		list.add(new CityCenterNew("211003", "文圣区", "wsq", "WenShengQu", "123.185386", "41.262608"));
		list.add(new CityCenterNew("211004", "宏伟区", "hwq", "HongWeiQu", "123.196672", "41.217649"));
		list.add(new CityCenterNew("211005", "弓长岭区", "gclq", "GongChangLingQu", "123.419804", "41.151847"));
		list.add(new CityCenterNew("211011", "太子河区", "tzhq", "TaiZiHeQu", "123.181782", "41.253277"));
		list.add(new CityCenterNew("211021", "辽阳县", "lyx", "LiaoYangXian", "123.105695", "41.205329"));
		list.add(new CityCenterNew("211081", "灯塔市", "dts", "DengTaShi", "123.339312", "41.426372"));
		list.add(new CityCenterNew("2111", "盘锦市", "pjs", "PanJinShi", "122.070714", "41.119997"));
		list.add(new CityCenterNew("211101", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("211102", "双台子区", "stzq", "ShuangTaiZiQu", "122.060112", "41.190606"));
		list.add(new CityCenterNew("211103", "兴隆台区", "xltq", "XingLongTaiQu", "122.069897", "41.158678"));
		list.add(new CityCenterNew("211121", "大洼县", "dwx", "DaWaXian", "122.082575", "41.002279"));
		list.add(new CityCenterNew("211122", "盘山县", "psx", "PanShanXian", "121.996499", "41.242873"));
		list.add(new CityCenterNew("2112", "铁岭市", "tls", "TieLingShi", "123.726166", "42.223769"));
		list.add(new CityCenterNew("211201", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("211202", "银州区", "yzq", "YinZhouQu", "123.842305", "42.286130"));
		list.add(new CityCenterNew("211204", "清河区", "qhq", "QingHeQu", "124.159192", "42.546565"));
		list.add(new CityCenterNew("211221", "铁岭县", "tlx", "TieLingXian", "123.729004", "42.223383"));
		list.add(new CityCenterNew("211223", "西丰县", "xfx", "XiFengXian", "124.727393", "42.738030"));
		list.add(new CityCenterNew("211224", "昌图县", "ctx", "ChangTuXian", "124.111100", "42.785791"));
		list.add(new CityCenterNew("211281", "调兵山市", "dbss", "DiaoBingShanShi", "123.567117", "42.467521"));
		list.add(new CityCenterNew("211282", "开原市", "kys", "KaiYuanShi", "124.038268", "42.546307"));
		list.add(new CityCenterNew("2113", "朝阳市", "cys", "ChaoYangShi", "120.450372", "41.573734"));
		list.add(new CityCenterNew("211301", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("211302", "双塔区", "stq", "ShuangTaQu", "120.453744", "41.565628"));
		list.add(new CityCenterNew("211303", "龙城区", "lcq", "LongChengQu", "120.413376", "41.576749"));
		list.add(new CityCenterNew("211321", "朝阳县", "cyx", "ChaoYangXian", "120.389862", "41.497767"));
		list.add(new CityCenterNew("211322", "建平县", "jpx", "JianPingXian", "119.643280", "41.403128"));
		list.add(new CityCenterNew("211324", "喀喇沁左翼蒙古族自治县", "klqzymgzzzx", "KaLaQinZuoYiMengGuZuZiZhiXian", "123.429440", "41.835441"));
		list.add(new CityCenterNew("211381", "北票市", "bps", "BeiPiaoShi", "120.770730", "41.800684"));
		list.add(new CityCenterNew("211382", "凌源市", "lys", "LingYuanShi", "119.401574", "41.245445"));
		list.add(new CityCenterNew("2114", "葫芦岛市", "hlds", "HuLuDaoShi", "120.836932", "40.711052"));
		list.add(new CityCenterNew("211401", "市辖区", "sxq", "ShiXiaQu", "123.429440", "41.835441"));
		list.add(new CityCenterNew("211402", "连山区", "lsq", "LianShanQu", "120.869231", "40.774461"));
		list.add(new CityCenterNew("211403", "龙港区", "lgq", "LongGangQu", "120.893786", "40.735519"));
		list.add(new CityCenterNew("211404", "南票区", "npq", "NanPiaoQu", "120.749728", "41.107108"));
		list.add(new CityCenterNew("211421", "绥中县", "szx", "SuiZhongXian", "120.344229", "40.325659"));
		list.add(new CityCenterNew("211422", "建昌县", "jcx", "JianChangXian", "119.837124", "40.824368"));
		list.add(new CityCenterNew("211481", "兴城市", "xcs", "XingChengShi", "120.728310", "40.614762"));
		list.add(new CityCenterNew("22", "吉林省", "jls", "JiLinSheng", "125.325990", "43.896536"));
		list.add(new CityCenterNew("2201", "长春市", "ccs", "ChangChunShi", "125.323544", "43.817072"));
		list.add(new CityCenterNew("220101", "市辖区", "sxq", "ShiXiaQu", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220102", "南关区", "ngq", "NanGuanQu", "125.350173", "43.863989"));
		list.add(new CityCenterNew("220103", "宽城区", "kcq", "KuanChengQu", "125.326578", "43.943614"));
		list.add(new CityCenterNew("220104", "朝阳区", "cyq", "ChaoYangQu", "125.288319", "43.833513"));
		list.add(new CityCenterNew("220105", "二道区", "edq", "ErDaoQu", "125.374217", "43.865596"));
		list.add(new CityCenterNew("220106", "绿园区", "lyq", "LvYuanQu", "125.256136", "43.880975"));
		list.add(new CityCenterNew("220112", "双阳区", "syq", "ShuangYangQu", "125.664662", "43.525311"));
		list.add(new CityCenterNew("220113", "九台区", "jtq", "JiuTaiQu", "125.839574", "44.151742"));
		list.add(new CityCenterNew("220122", "农安县", "nax", "NongAnXian", "125.184742", "44.432889"));
		list.add(new CityCenterNew("220182", "榆树市", "yss", "YuShuShi", "126.533146", "44.840288"));
		list.add(new CityCenterNew("220183", "德惠市", "dhs", "DeHuiShi", "125.728620", "44.521785"));
		list.add(new CityCenterNew("2202", "吉林市", "jls", "JiLinShi", "126.553017", "43.843578"));
		list.add(new CityCenterNew("220201", "市辖区", "sxq", "ShiXiaQu", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220202", "昌邑区", "cyq", "ChangYiQu", "126.574710", "43.881818"));
		list.add(new CityCenterNew("220203", "龙潭区", "ltq", "LongTanQu", "126.562197", "43.910803"));
		list.add(new CityCenterNew("220204", "船营区", "cyq", "ChuanYingQu", "126.540966", "43.833445"));
		list.add(new CityCenterNew("220211", "丰满区", "fmq", "FengManQu", "126.562274", "43.821601"));
		list.add(new CityCenterNew("220221", "永吉县", "yjx", "YongJiXian", "126.497741", "43.672582"));
		list.add(new CityCenterNew("220281", "蛟河市", "jhs", "JiaoHeShi", "127.344501", "43.723713"));
		list.add(new CityCenterNew("220282", "桦甸市", "hds", "HuaDianShi", "126.746310", "42.972097"));
		list.add(new CityCenterNew("220283", "舒兰市", "sls", "ShuLanShi", "126.965607", "44.406106"));
		list.add(new CityCenterNew("220284", "磐石市", "pss", "PanShiShi", "126.060427", "42.946285"));
		list.add(new CityCenterNew("2203", "四平市", "sps", "SiPingShi", "124.350398", "43.166420"));
		list.add(new CityCenterNew("220301", "市辖区", "sxq", "ShiXiaQu", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220302", "铁西区", "txq", "TieXiQu", "124.345722", "43.146155"));
		list.add(new CityCenterNew("220303", "铁东区", "tdq", "TieDongQu", "124.409622", "43.162048"));
		list.add(new CityCenterNew("220322", "梨树县", "lsx", "LiShuXian", "124.335390", "43.307060"));
		list.add(new CityCenterNew("220323", "伊通满族自治县", "ytmzzzx", "YiTongManZuZiZhiXian", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220381", "公主岭市", "gzls", "GongZhuLingShi", "124.822830", "43.504687"));
		list.add(new CityCenterNew("220382", "双辽市", "sls", "ShuangLiaoShi", "123.502724", "43.518302"));
		list.add(new CityCenterNew("2204", "辽源市", "lys", "LiaoYuanShi", "125.143532", "42.887918"));
		list.add(new CityCenterNew("220401", "市辖区", "sxq", "ShiXiaQu", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220402", "龙山区", "lsq", "LongShanQu", "125.136452", "42.901534"));
		list.add(new CityCenterNew("220403", "西安区", "xaq", "XiAnQu", "125.149283", "42.927265"));
		list.add(new CityCenterNew("220421", "东丰县", "dfx", "DongFengXian", "125.530991", "42.676935"));
		list.add(new CityCenterNew("220422", "东辽县", "dlx", "DongLiaoXian", "124.991521", "42.926331"));
		list.add(new CityCenterNew("2205", "通化市", "ths", "TongHuaShi", "125.939697", "41.728401"));
		list.add(new CityCenterNew("220501", "市辖区", "sxq", "ShiXiaQu", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220502", "东昌区", "dcq", "DongChangQu", "125.955102", "41.728498"));
		list.add(new CityCenterNew("220503", "二道江区", "edjq", "ErDaoJiangQu", "126.042535", "41.774053"));
		list.add(new CityCenterNew("220521", "通化县", "thx", "TongHuaXian", "125.759259", "41.679808"));
		list.add(new CityCenterNew("220523", "辉南县", "hnx", "HuiNanXian", "126.046912", "42.684993"));
		list.add(new CityCenterNew("220524", "柳河县", "lhx", "LiuHeXian", "125.744735", "42.284606"));
		list.add(new CityCenterNew("220581", "梅河口市", "mhks", "MeiHeKouShi", "125.683832", "42.530341"));
		list.add(new CityCenterNew("220582", "集安市", "jas", "JiAnShi", "126.194031", "41.125307"));
		list.add(new CityCenterNew("2206", "白山市", "bss", "BaiShanShi", "126.423587", "41.939994"));
		list.add(new CityCenterNew("220601", "市辖区", "sxq", "ShiXiaQu", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220602", "八道江区", "bdjq", "BaDaoJiangQu", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220605", "江源区", "jyq", "JiangYuanQu", "126.591144", "42.056773"));
		list.add(new CityCenterNew("220621", "抚松县", "fsx", "FuSongXian", "127.449764", "42.221208"));
		list.add(new CityCenterNew("220622", "靖宇县", "jyx", "JingYuXian", "126.813625", "42.388760"));
		list.add(new CityCenterNew("220623", "长白朝鲜族自治县", "cbcxzzzx", "ChangBaiChaoXianZuZiZhiXian", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220681", "临江市", "ljs", "LinJiangShi", "126.918087", "41.811979"));
		list.add(new CityCenterNew("2207", "松原市", "sys", "SongYuanShi", "124.825118", "45.141789"));
		list.add(new CityCenterNew("220701", "市辖区", "sxq", "ShiXiaQu", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220702", "宁江区", "njq", "NingJiangQu", "124.817033", "45.171757"));
		list.add(new CityCenterNew("220721", "前郭尔罗斯蒙古族自治县", "qgelsmgzzzx", "QianGuoErLuoSiMengGuZuZiZhiXian", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220722", "长岭县", "clx", "ChangLingXian", "123.967484", "44.275895"));
		list.add(new CityCenterNew("220723", "乾安县", "qax", "QianAnXian", "124.041139", "45.003774"));
		list.add(new CityCenterNew("220781", "扶余市", "fys", "FuYuShi", "126.049703", "44.988449"));
		list.add(new CityCenterNew("2208", "白城市", "bcs", "BaiChengShi", "122.839024", "45.619641"));
		list.add(new CityCenterNew("220801", "市辖区", "sxq", "ShiXiaQu", "125.325990", "43.896536"));
		list.add(new CityCenterNew("220802", "洮北区", "tbq", "TaoBeiQu", "122.851029", "45.621716"));
		list.add(new CityCenterNew("220821", "镇赉县", "zlx", "ZhenLaiXian", "123.199890", "45.847435"));
		list.add(new CityCenterNew("220822", "通榆县", "tyx", "TongYuXian", "123.088239", "44.812911"));
		list.add(new CityCenterNew("220881", "洮南市", "tns", "TaoNanShi", "122.783779", "45.339113"));
		list.add(new CityCenterNew("220882", "大安市", "das", "DaAnShi", "124.292626", "45.506996"));
		// The autonomous prefecture 2224 follows the non-contiguous pattern seen at 1522: its code
		// jumps from 2208 and it has no "市辖区" row.
		list.add(new CityCenterNew("2224", "延边朝鲜族自治州", "ybcxzzzz", "YanBianChaoXianZuZiZhiZhou", "125.325990", "43.896536"));
		list.add(new CityCenterNew("222401", "延吉市", "yjs", "YanJiShi", "129.508946", "42.891255"));
		list.add(new CityCenterNew("222402", "图们市", "tms", "TuMenShi", "129.843710", "42.968044"));
		list.add(new CityCenterNew("222403", "敦化市", "dhs", "DunHuaShi", "128.232013", "43.372413"));
		list.add(new CityCenterNew("222404", "珲春市", "hcs", "HuiChunShi", "130.366036", "42.862821"));
		list.add(new CityCenterNew("222405", "龙井市", "ljs", "LongJingShi", "129.427066", "42.766311"));
		list.add(new CityCenterNew("222406", "和龙市", "hls", "HeLongShi", "129.010106", "42.546675"));
		list.add(new CityCenterNew("222424", "汪清县", "wqx", "WangQingXian", "129.771607", "43.312522"));
		list.add(new CityCenterNew("222426", "安图县", "atx", "AnTuXian", "128.899807", "43.111964"));
		list.add(new CityCenterNew("23", "黑龙江省", "hljs", "HeiLongJiangSheng", "126.661669", "45.742347"));
		list.add(new CityCenterNew("2301", "哈尔滨市", "hebs", "HaErBinShi", "126.534967", "45.803775"));
		list.add(new CityCenterNew("230101", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230102", "道里区", "dlq", "DaoLiQu", "126.616957", "45.755777"));
		list.add(new CityCenterNew("230103", "南岗区", "ngq", "NanGangQu", "126.668788", "45.759970"));
		list.add(new CityCenterNew("230104", "道外区", "dwq", "DaoWaiQu", "126.649451", "45.792113"));
		list.add(new CityCenterNew("230108", "平房区", "pfq", "PingFangQu", "126.671590", "45.591943"));
		list.add(new CityCenterNew("230109", "松北区", "sbq", "SongBeiQu", "126.510275", "45.802756"));
		list.add(new CityCenterNew("230110", "香坊区", "xfq", "XiangFangQu", "126.662593", "45.707716"));
		list.add(new CityCenterNew("230111", "呼兰区", "hlq", "HuLanQu", "126.587709", "45.889427"));
		list.add(new CityCenterNew("230112", "阿城区", "acq", "AChengQu", "126.958098", "45.548670"));
		list.add(new CityCenterNew("230123", "依兰县", "ylx", "YiLanXian", "129.567985", "46.324534"));
		list.add(new CityCenterNew("230124", "方正县", "fzx", "FangZhengXian", "128.829536", "45.851695"));
		list.add(new CityCenterNew("230125", "宾县", "bx", "BinXian", "127.466634", "45.745918"));
		list.add(new CityCenterNew("230126", "巴彦县", "byx", "BaYanXian", "127.403182", "46.085379"));
		list.add(new CityCenterNew("230127", "木兰县", "mlx", "MuLanXian", "128.043466", "45.950582"));
		list.add(new CityCenterNew("230128", "通河县", "thx", "TongHeXian", "128.749352", "45.972425"));
		list.add(new CityCenterNew("230129", "延寿县", "ysx", "YanShouXian", "128.331644", "45.451897"));
		list.add(new CityCenterNew("230182", "双城市", "scs", "ShuangChengShi", "126.312745", "45.383263"));
		list.add(new CityCenterNew("230183", "尚志市", "szs", "ShangZhiShi", "128.009895", "45.209586"));
		list.add(new CityCenterNew("230184", "五常市", "wcs", "WuChangShi", "127.167619", "44.931992"));
		// This 4-digit row carries the province center ("126.661669", "45.742347") rather than its
		// own city center, the same value used by the Heilongjiang "市辖区" rows.
		list.add(new CityCenterNew("2302", "齐齐哈尔市", "qqhes", "QiQiHaErShi", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230201", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230202", "龙沙区", "lsq", "LongShaQu", "123.957531", "47.317309"));
		list.add(new CityCenterNew("230203", "建华区", "jhq", "JianHuaQu", "123.955464", "47.354364"));
		list.add(new CityCenterNew("230204", "铁锋区", "tfq", "TieFengQu", "123.978293", "47.340518"));
		list.add(new CityCenterNew("230205", "昂昂溪区", "aaxq", "AngAngXiQu", "123.822401", "47.155160"));
		list.add(new CityCenterNew("230206", "富拉尔基区", "flejq", "FuLaErJiQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230207", "碾子山区", "nzsq", "NianZiShanQu", "122.887775", "47.516872"));
		list.add(new CityCenterNew("230208", "梅里斯达斡尔族区", "mlsdwezq", "MeiLiSiDaWoErZuQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230221", "龙江县", "ljx", "LongJiangXian", "123.205323", "47.338665"));
		list.add(new CityCenterNew("230223", "依安县", "yax", "YiAnXian", "125.306279", "47.893548"));
		list.add(new CityCenterNew("230224", "泰来县", "tlx", "TaiLaiXian", "123.416631", "46.393694"));
		list.add(new CityCenterNew("230225", "甘南县", "gnx", "GanNanXian", "123.507429", "47.922406"));
		list.add(new CityCenterNew("230227", "富裕县", "fyx", "FuYuXian", "124.473793", "47.774347"));
		list.add(new CityCenterNew("230229", "克山县", "ksx", "KeShanXian", "125.875705", "48.037031"));
		list.add(new CityCenterNew("230230", "克东县", "kdx", "KeDongXian", "126.248721", "48.042060"));
		list.add(new CityCenterNew("230231", "拜泉县", "bqx", "BaiQuanXian", "126.100213", "47.595851"));
		list.add(new CityCenterNew("230281", "讷河市", "nhs", "NeHeShi", "124.884244", "48.484099"));
		list.add(new CityCenterNew("2303", "鸡西市", "jxs", "JiXiShi", "130.969333", "45.295075"));
		list.add(new CityCenterNew("230301", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230302", "鸡冠区", "jgq", "JiGuanQu", "130.980894", "45.304073"));
		list.add(new CityCenterNew("230303", "恒山区", "hsq", "HengShanQu", "130.904963", "45.210668"));
		list.add(new CityCenterNew("230304", "滴道区", "ddq", "DiDaoQu", "130.843613", "45.348764"));
		list.add(new CityCenterNew("230305", "梨树区", "lsq", "LiShuQu", "130.696990", "45.092046"));
		list.add(new CityCenterNew("230306", "城子河区", "czhq", "ChengZiHeQu", "131.011304", "45.336970"));
		list.add(new CityCenterNew("230307", "麻山区", "msq", "MaShanQu", "130.478187", "45.212088"));
		list.add(new CityCenterNew("230321", "鸡东县", "jdx", "JiDongXian", "131.124080", "45.260412"));
		list.add(new CityCenterNew("230381", "虎林市", "hls", "HuLinShi", "132.937210", "45.762686"));
		list.add(new CityCenterNew("230382", "密山市", "mss", "MiShanShi", "131.846636", "45.529775"));
		list.add(new CityCenterNew("2304", "鹤岗市", "hgs", "HeGangShi", "130.297964", "47.349916"));
		list.add(new CityCenterNew("230401", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230402", "向阳区", "xyq", "XiangYangQu", "130.365346", "46.807790"));
		list.add(new CityCenterNew("230403", "工农区", "gnq", "GongNongQu", "130.274684", "47.318781"));
		list.add(new CityCenterNew("230404", "南山区", "nsq", "NanShanQu", "130.287057", "47.315127"));
		list.add(new CityCenterNew("230405", "兴安区", "xaq", "XingAnQu", "130.239245", "47.252850"));
		list.add(new CityCenterNew("230406", "东山区", "dsq", "DongShanQu", "130.317062", "47.338535"));
		list.add(new CityCenterNew("230407", "兴山区", "xsq", "XingShanQu", "130.303574", "47.357666"));
		list.add(new CityCenterNew("230421", "萝北县", "lbx", "LuoBeiXian", "130.828626", "47.577495"));
		list.add(new CityCenterNew("230422", "绥滨县", "sbx", "SuiBinXian", "131.852759", "47.289116"));
		list.add(new CityCenterNew("2305", "双鸭山市", "syss", "ShuangYaShanShi", "131.159133", "46.646509"));
		list.add(new CityCenterNew("230501", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230502", "尖山区", "jsq", "JianShanQu", "131.158416", "46.646350"));
		list.add(new CityCenterNew("230503", "岭东区", "ldq", "LingDongQu", "131.164724", "46.592721"));
		list.add(new CityCenterNew("230505", "四方台区", "sftq", "SiFangTaiQu", "131.334503", "46.594316"));
		list.add(new CityCenterNew("230506", "宝山区", "bsq", "BaoShanQu", "131.401589", "46.577167"));
		list.add(new CityCenterNew("230521", "集贤县", "jxx", "JiXianXian", "131.140483", "46.728377"));
		list.add(new CityCenterNew("230522", "友谊县", "yyx", "YouYiXian", "131.808064", "46.767299"));
		list.add(new CityCenterNew("230523", "宝清县", "bqx", "BaoQingXian", "132.197243", "46.326925"));
		list.add(new CityCenterNew("230524", "饶河县", "rhx", "RaoHeXian", "134.013872", "46.798164"));
		list.add(new CityCenterNew("2306", "大庆市", "dqs", "DaQingShi", "125.103784", "46.589310"));
		list.add(new CityCenterNew("230601", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230602", "萨尔图区", "setq", "SaErTuQu", "125.114643", "46.596356"));
		list.add(new CityCenterNew("230603", "龙凤区", "lfq", "LongFengQu", "125.135326", "46.562247"));
		list.add(new CityCenterNew("230604", "让胡路区", "rhlq", "RangHuLuQu", "124.870597", "46.652358"));
		list.add(new CityCenterNew("230605", "红岗区", "hgq", "HongGangQu", "124.891039", "46.398418"));
		list.add(new CityCenterNew("230606", "大同区", "dtq", "DaTongQu", "124.812364", "46.039828"));
		list.add(new CityCenterNew("230621", "肇州县", "zzx", "ZhaoZhouXian", "125.268643", "45.699066"));
		list.add(new CityCenterNew("230622", "肇源县", "zyx", "ZhaoYuanXian", "125.078223", "45.519320"));
		list.add(new CityCenterNew("230623", "林甸县", "ldx", "LinDianXian", "124.863603", "47.171717"));
		list.add(new CityCenterNew("230624", "杜尔伯特蒙古族自治县", "debtmgzzzx", "DuErBoTeMengGuZuZiZhiXian", "126.661669", "45.742347"));
		list.add(new CityCenterNew("2307", "伊春市", "ycs", "YiChunShi", "128.841148", "47.727536"));
		list.add(new CityCenterNew("230701", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230702", "伊春区", "ycq", "YiChunQu", "128.907303", "47.728171"));
		list.add(new CityCenterNew("230703", "南岔区", "ncq", "NanChaQu", "129.283467", "47.138035"));
		list.add(new CityCenterNew("230704", "友好区", "yhq", "YouHaoQu", "128.840750", "47.853778"));
		list.add(new CityCenterNew("230705", "西林区", "xlq", "XiLinQu", "129.312851", "47.480735"));
		list.add(new CityCenterNew("230706", "翠峦区", "clq", "CuiLuanQu", "128.669859", "47.726728"));
		list.add(new CityCenterNew("230707", "新青区", "xqq", "XinQingQu", "129.533600", "48.290455"));
		list.add(new CityCenterNew("230708", "美溪区", "mxq", "MeiXiQu", "129.129314", "47.635090"));
		list.add(new CityCenterNew("230709", "金山屯区", "jstq", "JinShanTunQu", "129.429117", "47.413074"));
		list.add(new CityCenterNew("230710", "五营区", "wyq", "WuYingQu", "129.245344", "48.107910"));
		list.add(new CityCenterNew("230711", "乌马河区", "wmhq", "WuMaHeQu", "128.799478", "47.727687"));
		list.add(new CityCenterNew("230712", "汤旺河区", "twhq", "TangWangHeQu", "129.571108", "48.454651"));
		list.add(new CityCenterNew("230713", "带岭区", "dlq", "DaiLingQu", "129.020793", "47.028397"));
		list.add(new CityCenterNew("230714", "乌伊岭区", "wylq", "WuYiLingQu", "129.437920", "48.590323"));
		list.add(new CityCenterNew("230715", "红星区", "hxq", "HongXingQu", "129.390983", "48.239432"));
		list.add(new CityCenterNew("230716", "上甘岭区", "sglq", "ShangGanLingQu", "129.024260", "47.974708"));
		list.add(new CityCenterNew("230722", "嘉荫县", "jyx", "JiaYinXian", "130.403564", "48.889109"));
		list.add(new CityCenterNew("230781", "铁力市", "tls", "TieLiShi", "128.032422", "46.986640"));
		list.add(new CityCenterNew("2308", "佳木斯市", "jmss", "JiaMuSiShi", "130.318917", "46.799923"));
		list.add(new CityCenterNew("230801", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230803", "向阳区", "xyq", "XiangYangQu", "130.365346", "46.807790"));
		list.add(new CityCenterNew("230804", "前进区", "qjq", "QianJinQu", "130.375063", "46.814103"));
		list.add(new CityCenterNew("230805", "东风区", "dfq", "DongFengQu", "130.403664", "46.822572"));
		list.add(new CityCenterNew("230811", "郊区", "jq", "JiaoQu", "130.327195", "46.810086"));
		list.add(new CityCenterNew("230822", "桦南县", "hnx", "HuaNanXian", "130.553343", "46.239185"));
		list.add(new CityCenterNew("230826", "桦川县", "hcx", "HuaChuanXian", "130.719081", "47.023001"));
		list.add(new CityCenterNew("230828", "汤原县", "tyx", "TangYuanXian", "129.905072", "46.730706"));
		list.add(new CityCenterNew("230833", "抚远县", "fyx", "FuYuanXian", "134.291993", "48.364967"));
		list.add(new CityCenterNew("230881", "同江市", "tjs", "TongJiangShi", "132.510919", "47.642707"));
		list.add(new CityCenterNew("230882", "富锦市", "fjs", "FuJinShi", "132.037686", "47.250108"));
		list.add(new CityCenterNew("2309", "七台河市", "qths", "QiTaiHeShi", "131.003138", "45.771727"));
		list.add(new CityCenterNew("230901", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("230902", "新兴区", "xxq", "XinXingQu", "130.932143", "45.815930"));
		list.add(new CityCenterNew("230903", "桃山区", "tsq", "TaoShanQu", "131.020275", "45.765594"));
		list.add(new CityCenterNew("230904", "茄子河区", "qzhq", "QieZiHeQu", "131.068075", "45.785215"));
		list.add(new CityCenterNew("230921", "勃利县", "blx", "BoLiXian", "130.592171", "45.755063"));
		list.add(new CityCenterNew("2310", "牡丹江市", "mdjs", "MuDanJiangShi", "129.633169", "44.551653"));
		list.add(new CityCenterNew("231001", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("231002", "东安区", "daq", "DongAnQu", "129.626642", "44.581360"));
		list.add(new CityCenterNew("231003", "阳明区", "ymq", "YangMingQu", "129.635615", "44.596104"));
		list.add(new CityCenterNew("231004", "爱民区", "amq", "AiMinQu", "129.591657", "44.596053"));
		list.add(new CityCenterNew("231005", "西安区", "xaq", "XiAnQu", "129.616121", "44.577625"));
		list.add(new CityCenterNew("231024", "东宁县", "dnx", "DongNingXian", "130.877309", "44.426094"));
		list.add(new CityCenterNew("231025", "林口县", "lkx", "LinKouXian", "130.284033", "45.278046"));
		list.add(new CityCenterNew("231081", "绥芬河市", "sfhs", "SuiFenHeShi", "131.152546", "44.412309"));
		list.add(new CityCenterNew("231083", "海林市", "hls", "HaiLinShi", "129.380482", "44.594213"));
		list.add(new CityCenterNew("231084", "宁安市", "nas", "NingAnShi", "129.482851", "44.340720"));
		list.add(new CityCenterNew("231085", "穆棱市", "mls", "MuLengShi", "130.524437", "44.918813"));
		list.add(new CityCenterNew("2311", "黑河市", "hhs", "HeiHeShi", "127.528560", "50.245329"));
		list.add(new CityCenterNew("231101", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("231102", "爱辉区", "ahq", "AiHuiQu", "127.500451", "50.252106"));
		list.add(new CityCenterNew("231121", "嫩江县", "njx", "NenJiangXian", "125.221192", "49.185766"));
		list.add(new CityCenterNew("231123", "逊克县", "xkx", "XunKeXian", "128.478750", "49.564252"));
		list.add(new CityCenterNew("231124", "孙吴县", "swx", "SunWuXian", "127.336304", "49.425652"));
		list.add(new CityCenterNew("231181", "北安市", "bas", "BeiAnShi", "126.491199", "48.241374"));
		list.add(new CityCenterNew("231182", "五大连池市", "wdlcs", "WuDaLianChiShi", "126.661669", "45.742347"));
		list.add(new CityCenterNew("2312", "绥化市", "shs", "SuiHuaShi", "126.968887", "46.653845"));
		list.add(new CityCenterNew("231201", "市辖区", "sxq", "ShiXiaQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("231202", "北林区", "blq", "BeiLinQu", "126.985593", "46.637344"));
		list.add(new CityCenterNew("231221", "望奎县", "wkx", "WangKuiXian", "126.486076", "46.832719"));
		list.add(new CityCenterNew("231222", "兰西县", "lxx", "LanXiXian", "126.288113", "46.252447"));
		list.add(new CityCenterNew("231223", "青冈县", "qgx", "QingGangXian", "126.113860", "46.689671"));
		list.add(new CityCenterNew("231224", "庆安县", "qax", "QingAnXian", "127.507825", "46.880102"));
		list.add(new CityCenterNew("231225", "明水县", "msx", "MingShuiXian", "125.906301", "47.173426"));
		list.add(new CityCenterNew("231226", "绥棱县", "slx", "SuiLengXian", "127.114832", "47.236015"));
		list.add(new CityCenterNew("231281", "安达市", "ads", "AnDaShi", "125.352188", "46.423508"));
		list.add(new CityCenterNew("231282", "肇东市", "zds", "ZhaoDongShi", "125.961814", "46.051126"));
		list.add(new CityCenterNew("231283", "海伦市", "hls", "HaiLunShi", "126.973143", "47.461971"));
		// 2327 is another non-contiguous city-level code. Its three counties sit in the far north,
		// above latitude 51.
		list.add(new CityCenterNew("2327", "大兴安岭地区", "dxaldq", "DaXingAnLingDiQu", "126.661669", "45.742347"));
		list.add(new CityCenterNew("232721", "呼玛县", "hmx", "HuMaXian", "126.665319", "51.725637"));
		list.add(new CityCenterNew("232722", "塔河县", "thx", "TaHeXian", "124.709996", "52.334457"));
		list.add(new CityCenterNew("232723", "漠河县", "mhx", "MoHeXian", "122.538592", "52.972272"));
		// Shanghai uses the municipality layout again: "31", then "3101" "市辖区", then "3102" "县".
		list.add(new CityCenterNew("31", "上海市", "shs", "ShangHaiShi", "121.473701", "31.230416"));
		list.add(new CityCenterNew("3101", "市辖区", "sxq", "ShiXiaQu", "121.473701", "31.230416"));
		list.add(new CityCenterNew("310101", "黄浦区", "hpq", "HuangPuQu", "121.484443", "31.231763"));
		list.add(new CityCenterNew("310104", "徐汇区", "xhq", "XuHuiQu", "121.436525", "31.188523"));
		list.add(new CityCenterNew("310105", "长宁区", "cnq", "ChangNingQu", "121.424624", "31.220367"));
		list.add(new CityCenterNew("310106", "静安区", "jaq", "JingAnQu", "121.455965", "31.223428"));
		list.add(new CityCenterNew("310107", "普陀区", "ptq", "PuTuoQu", "121.395555", "31.249840"));
		list.add(new CityCenterNew("310108", "闸北区", "zbq", "ZhaBeiQu", "121.459384", "31.247105"));
		list.add(new CityCenterNew("310109", "虹口区", "hkq", "HongKouQu", "121.505133", "31.264600"));
		list.add(new CityCenterNew("310110", "杨浦区", "ypq", "YangPuQu", "121.526077", "31.259541"));
		list.add(new CityCenterNew("310112", "闵行区", "mxq", "MinXingQu", "121.381709", "31.112813"));
		list.add(new CityCenterNew("310113", "宝山区", "bsq", "BaoShanQu", "121.489612", "31.405457"));
		list.add(new CityCenterNew("310114", "嘉定区", "jdq", "JiaDingQu", "121.265300", "31.375602"));
		list.add(new CityCenterNew("310115", "浦东新区", "pdxq", "PuDongXinQu", "121.544379", "31.221517"));
		list.add(new CityCenterNew("310116", "金山区", "jsq", "JinShanQu", "121.341970", "30.741991"));
		list.add(new CityCenterNew("310117", "松江区", "sjq", "SongJiangQu", "121.227747", "31.032243"));
		list.add(new CityCenterNew("310118", "青浦区", "qpq", "QingPuQu", "121.124178", "31.150681"));
		list.add(new CityCenterNew("310120", "奉贤区", "fxq", "FengXianQu", "121.474042", "30.917795"));
		list.add(new CityCenterNew("3102", "县", "x", "Xian", "121.473701", "31.230416"));
		list.add(new CityCenterNew("310230", "崇明县", "cmx", "ChongMingXian", "121.397417", "31.623587"));
		// Jiangsu begins here. Its "市辖区" rows use the province center "118.763232", "32.061707".
		list.add(new CityCenterNew("32", "江苏省", "jss", "JiangSuSheng", "118.763232", "32.061707"));
		list.add(new CityCenterNew("3201", "南京市", "njs", "NanJingShi", "118.796877", "32.060255"));
		list.add(new CityCenterNew("320101", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320102", "玄武区", "xwq", "XuanWuQu", "118.797861", "32.048687"));
		list.add(new CityCenterNew("320104", "秦淮区", "qhq", "QinHuaiQu", "118.794744", "32.039133"));
		list.add(new CityCenterNew("320105", "建邺区", "jyq", "JianYeQu", "118.731694", "32.003552"));
		list.add(new CityCenterNew("320106", "鼓楼区", "glq", "GuLouQu", "118.770774", "32.067808"));
		list.add(new CityCenterNew("320111", "浦口区", "pkq", "PuKouQu", "118.627895", "32.059093"));
		list.add(new CityCenterNew("320113", "栖霞区", "qxq", "QiXiaQu", "118.909246", "32.096228"));
		list.add(new CityCenterNew("320114", "雨花台区", "yhtq", "YuHuaTaiQu", "118.779073", "31.991347"));
		list.add(new CityCenterNew("320115", "江宁区", "jnq", "JiangNingQu", "118.839685", "31.953702"));
		list.add(new CityCenterNew("320116", "六合区", "lhq", "LiuHeQu", "118.821401", "32.322247"));
		list.add(new CityCenterNew("320117", "溧水区", "lsq", "LiShuiQu", "119.028296", "31.651125"));
		list.add(new CityCenterNew("320118", "高淳区", "gcq", "GaoChunQu", "118.892085", "31.328471"));
		list.add(new CityCenterNew("3202", "无锡市", "wxs", "WuXiShi", "120.311910", "31.491170"));
		list.add(new CityCenterNew("320201", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320202", "崇安区", "caq", "ChongAnQu", "120.303105", "31.566155"));
		list.add(new CityCenterNew("320203", "南长区", "ncq", "NanChangQu", "120.308676", "31.563696"));
		list.add(new CityCenterNew("320204", "北塘区", "btq", "BeiTangQu", "120.293928", "31.606083"));
		list.add(new CityCenterNew("320205", "锡山区", "xsq", "XiShanQu", "120.357858", "31.589715"));
		list.add(new CityCenterNew("320206", "惠山区", "hsq", "HuiShanQu", "120.298500", "31.681012"));
		list.add(new CityCenterNew("320211", "滨湖区", "bhq", "BinHuQu", "120.282692", "31.527954"));
		list.add(new CityCenterNew("320281", "江阴市", "jys", "JiangYinShi", "120.284939", "31.920658"));
		list.add(new CityCenterNew("320282", "宜兴市", "yxs", "YiXingShi", "119.823308", "31.340637"));
		list.add(new CityCenterNew("3203", "徐州市", "xzs", "XuZhouShi", "117.284124", "34.205768"));
		list.add(new CityCenterNew("320301", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320302", "鼓楼区", "glq", "GuLouQu", "117.185591", "34.288511"));
		list.add(new CityCenterNew("320303", "云龙区", "ylq", "YunLongQu", "117.251469", "34.253164"));
		list.add(new CityCenterNew("320305", "贾汪区", "jwq", "JiaWangQu", "117.466687", "34.435506"));
		list.add(new CityCenterNew("320311", "泉山区", "qsq", "QuanShanQu", "117.193805", "34.244258"));
		list.add(new CityCenterNew("320312", "铜山区", "tsq", "TongShanQu", "117.169421", "34.180700"));
		list.add(new CityCenterNew("320321", "丰县", "fx", "FengXian", "116.595391", "34.693906"));
		list.add(new CityCenterNew("320322", "沛县", "px", "PeiXian", "116.937532", "34.721656"));
		list.add(new CityCenterNew("320324", "睢宁县", "snx", "SuiNingXian", "117.941563", "33.912598"));
		list.add(new CityCenterNew("320381", "新沂市", "xys", "XinYiShi", "118.354537", "34.369580"));
		list.add(new CityCenterNew("320382", "邳州市", "pzs", "PiZhouShi", "118.012531", "34.338888"));
		list.add(new CityCenterNew("3204", "常州市", "czs", "ChangZhouShi", "119.973987", "31.810689"));
		list.add(new CityCenterNew("320401", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320402", "天宁区", "tnq", "TianNingQu", "119.974991", "31.779619"));
		list.add(new CityCenterNew("320404", "钟楼区", "zlq", "ZhongLouQu", "119.902112", "31.802192"));
		list.add(new CityCenterNew("320405", "戚墅堰区", "qsyq", "QiShuYanQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320411", "新北区", "xbq", "XinBeiQu", "119.972182", "31.830641"));
		list.add(new CityCenterNew("320412", "武进区", "wjq", "WuJinQu", "119.942437", "31.701188"));
		list.add(new CityCenterNew("320481", "溧阳市", "lys", "LiYangShi", "119.484211", "31.416911"));
		list.add(new CityCenterNew("320482", "金坛市", "jts", "JinTanShi", "118.763232", "32.061707"));
		list.add(new CityCenterNew("3205", "苏州市", "szs", "SuZhouShi", "120.585316", "31.298886"));
		list.add(new CityCenterNew("320501", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320505", "虎丘区", "hqq", "HuQiuQu", "120.566833", "31.294845"));
		list.add(new CityCenterNew("320506", "吴中区", "wzq", "WuZhongQu", "120.631898", "31.264212"));
		list.add(new CityCenterNew("320507", "相城区", "xcq", "XiangChengQu", "120.642663", "31.369088"));
		list.add(new CityCenterNew("320508", "姑苏区", "gsq", "GuSuQu", "120.617296", "31.336392"));
		list.add(new CityCenterNew("320509", "吴江区", "wjq", "WuJiangQu", "120.645158", "31.138677"));
		list.add(new CityCenterNew("320581", "常熟市", "css", "ChangShuShi", "120.752481", "31.654376"));
		list.add(new CityCenterNew("320582", "张家港市", "zjgs", "ZhangJiaGangShi", "120.553284", "31.870367"));
		list.add(new CityCenterNew("320583", "昆山市", "kss", "KunShanShi", "120.980737", "31.385598"));
		list.add(new CityCenterNew("320585", "太仓市", "tcs", "TaiCangShi", "121.130550", "31.457735"));
		list.add(new CityCenterNew("3206", "南通市", "nts", "NanTongShi", "120.894291", "31.980172"));
		list.add(new CityCenterNew("320601", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320602", "崇川区", "ccq", "ChongChuanQu", "120.857434", "32.009875"));
		list.add(new CityCenterNew("320611", "港闸区", "gzq", "GangZhaQu", "120.818527", "32.032442"));
		list.add(new CityCenterNew("320612", "通州区", "tzq", "TongZhouQu", "121.075046", "32.064170"));
		list.add(new CityCenterNew("320621", "海安县", "hax", "HaiAnXian", "120.465995", "32.540289"));
		list.add(new CityCenterNew("320623", "如东县", "rdx", "RuDongXian", "121.185201", "32.331766"));
		list.add(new CityCenterNew("320681", "启东市", "qds", "QiDongShi", "121.657441", "31.808026"));
		list.add(new CityCenterNew("320682", "如皋市", "rgs", "RuGaoShi", "120.574946", "32.370557"));
		list.add(new CityCenterNew("320684", "海门市", "hms", "HaiMenShi", "121.181615", "31.871173"));
		list.add(new CityCenterNew("3207", "连云港市", "lygs", "LianYunGangShi", "119.221611", "34.596653"));
		list.add(new CityCenterNew("320701", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320703", "连云区", "lyq", "LianYunQu", "119.338788", "34.760249"));
		list.add(new CityCenterNew("320706", "海州区", "hzq", "HaiZhouQu", "119.193710", "34.606756"));
		list.add(new CityCenterNew("320707", "赣榆区", "gyq", "GanYuQu", "119.173331", "34.841349"));
		list.add(new CityCenterNew("320722", "东海县", "dhx", "DongHaiXian", "118.752842", "34.542309"));
		list.add(new CityCenterNew("320723", "灌云县", "gyx", "GuanYunXian", "119.239381", "34.284381"));
		list.add(new CityCenterNew("320724", "灌南县", "gnx", "GuanNanXian", "119.315651", "34.087135"));
		list.add(new CityCenterNew("3208", "淮安市", "has", "HuaiAnShi", "119.015286", "33.610354"));
		list.add(new CityCenterNew("320801", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320802", "清河区", "qhq", "QingHeQu", "119.008062", "33.599504"));
		list.add(new CityCenterNew("320803", "楚州区", "czq", "ChuZhouQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320804", "淮阴区", "hyq", "HuaiYinQu", "119.034725", "33.631893"));
		list.add(new CityCenterNew("320811", "清浦区", "qpq", "QingPuQu", "119.027060", "33.552518"));
		list.add(new CityCenterNew("320826", "涟水县", "lsx", "LianShuiXian", "119.260335", "33.780960"));
		list.add(new CityCenterNew("320829", "洪泽县", "hzx", "HongZeXian", "118.873138", "33.294223"));
		list.add(new CityCenterNew("320830", "盱眙县", "xyx", "XuYiXian", "118.544360", "33.011971"));
		list.add(new CityCenterNew("320831", "金湖县", "jhx", "JinHuXian", "119.020585", "33.025433"));
		list.add(new CityCenterNew("3209", "盐城市", "ycs", "YanChengShi", "120.163562", "33.347383"));
		list.add(new CityCenterNew("320901", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("320902", "亭湖区", "thq", "TingHuQu", "120.197358", "33.390536"));
		list.add(new CityCenterNew("320903", "盐都区", "ydq", "YanDuQu", "120.153888", "33.338110"));
		list.add(new CityCenterNew("320921", "响水县", "xsx", "XiangShuiXian", "119.578364", "34.199479"));
		list.add(new CityCenterNew("320922", "滨海县", "bhx", "BinHaiXian", "119.820831", "33.990334"));
		list.add(new CityCenterNew("320923", "阜宁县", "fnx", "FuNingXian", "119.802527", "33.759325"));
		list.add(new CityCenterNew("320924", "射阳县", "syx", "SheYangXian", "120.258053", "33.774806"));
		list.add(new CityCenterNew("320925", "建湖县", "jhx", "JianHuXian", "119.798581", "33.464204"));
		list.add(new CityCenterNew("320981", "东台市", "dts", "DongTaiShi", "120.320331", "32.868440"));
		list.add(new CityCenterNew("320982", "大丰市", "dfs", "DaFengShi", "118.763232", "32.061707"));
		list.add(new CityCenterNew("3210", "扬州市", "yzs", "YangZhouShi", "119.412966", "32.394210"));
		list.add(new CityCenterNew("321001", "市辖区", "sxq", "ShiXiaQu", "118.763232", "32.061707"));
		list.add(new CityCenterNew("321002", "广陵区", "glq", "GuangLingQu", "119.431849", "32.394720"));
		// The list is returned in the order the rows were added: provinces by code, each followed
		// by its cities and their counties. It is concatenated ahead of the other parts before
		// saving.
		return list;
	}

}
