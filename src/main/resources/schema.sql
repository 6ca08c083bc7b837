-- The program's tables, applied at every start (spring.datasource.initialization-mode: always).

CREATE TABLE IF NOT EXISTS `user` (
    userid VARCHAR(64) PRIMARY KEY,
    username VARCHAR(64) NOT NULL UNIQUE,
    less_user VARCHAR(64) NOT NULL,
    role INT NOT NULL,
    role_name VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- Imported by another part of the product; this program only reads them.
CREATE TABLE IF NOT EXISTS licenses (
    id VARCHAR(64) PRIMARY KEY,
    model_id VARCHAR(64) NOT NULL,
    agent_count INT NOT NULL,
    end_time VARCHAR(32) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS role_licenses (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64) NOT NULL,
    desc_str VARCHAR(64),
    model_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS menu_role_ref (
    id VARCHAR(64) PRIMARY KEY,
    role_id VARCHAR(64) NOT NULL,
    menu_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_model_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    model_id VARCHAR(64) NOT NULL,
    less_user VARCHAR(64),
    end_time VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS agent_conf (
    `key` varchar(128) NOT NULL PRIMARY KEY,
    value text
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS system_config (
    id varchar(64) NOT NULL PRIMARY KEY,
    name varchar(128),
    value text,
    less_user varchar(128)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS dictionary (
    id int NOT NULL PRIMARY KEY,
    type varchar(64),
    `key` varchar(128),
    value text
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS operating_log (
    id varchar(64) NOT NULL PRIMARY KEY,
    user varchar(128),
    ip varchar(64),
    node_id varchar(64),
    content text,
    action int,
    less_user varchar(128),
    time bigint,
    type_id int,
    type_name varchar(128)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS city (
    id int NOT NULL PRIMARY KEY,
    value varchar(128),
    label varchar(128),
    parent_id int
) DEFAULT CHARSET = utf8mb4;

-- The regions of /template/get_city: the root 中国 (1), the provincial-level divisions under it and
-- each one's prefecture-level divisions under those (a municipality or SAR: itself).
INSERT IGNORE INTO city (id, value, label, parent_id) VALUES
    (1, '中国', '中国', 0),
    (2, '北京市', '北京市', 1), (201, '北京市', '北京市', 2),
    (3, '天津市', '天津市', 1), (301, '天津市', '天津市', 3),
    (4, '河北省', '河北省', 1), (401, '石家庄市', '石家庄市', 4), (402, '唐山市', '唐山市', 4), (403, '秦皇岛市', '秦皇岛市', 4),
    (404, '邯郸市', '邯郸市', 4), (405, '邢台市', '邢台市', 4), (406, '保定市', '保定市', 4), (407, '张家口市', '张家口市', 4),
    (408, '承德市', '承德市', 4), (409, '沧州市', '沧州市', 4), (410, '廊坊市', '廊坊市', 4), (411, '衡水市', '衡水市', 4),
    (5, '山西省', '山西省', 1), (501, '太原市', '太原市', 5), (502, '大同市', '大同市', 5), (503, '阳泉市', '阳泉市', 5),
    (504, '长治市', '长治市', 5), (505, '晋城市', '晋城市', 5), (506, '朔州市', '朔州市', 5), (507, '晋中市', '晋中市', 5),
    (508, '运城市', '运城市', 5), (509, '忻州市', '忻州市', 5), (510, '临汾市', '临汾市', 5), (511, '吕梁市', '吕梁市', 5),
    (6, '内蒙古自治区', '内蒙古自治区', 1), (601, '呼和浩特市', '呼和浩特市', 6), (602, '包头市', '包头市', 6), (603, '乌海市', '乌海市', 6),
    (604, '赤峰市', '赤峰市', 6), (605, '通辽市', '通辽市', 6), (606, '鄂尔多斯市', '鄂尔多斯市', 6), (607, '呼伦贝尔市', '呼伦贝尔市', 6),
    (608, '巴彦淖尔市', '巴彦淖尔市', 6), (609, '乌兰察布市', '乌兰察布市', 6), (610, '兴安盟', '兴安盟', 6),
    (611, '锡林郭勒盟', '锡林郭勒盟', 6), (612, '阿拉善盟', '阿拉善盟', 6),
    (7, '辽宁省', '辽宁省', 1), (701, '沈阳市', '沈阳市', 7), (702, '大连市', '大连市', 7), (703, '鞍山市', '鞍山市', 7),
    (704, '抚顺市', '抚顺市', 7), (705, '本溪市', '本溪市', 7), (706, '丹东市', '丹东市', 7), (707, '锦州市', '锦州市', 7),
    (708, '营口市', '营口市', 7), (709, '阜新市', '阜新市', 7), (710, '辽阳市', '辽阳市', 7), (711, '盘锦市', '盘锦市', 7),
    (712, '铁岭市', '铁岭市', 7), (713, '朝阳市', '朝阳市', 7), (714, '葫芦岛市', '葫芦岛市', 7),
    (8, '吉林省', '吉林省', 1), (801, '长春市', '长春市', 8), (802, '吉林市', '吉林市', 8), (803, '四平市', '四平市', 8),
    (804, '辽源市', '辽源市', 8), (805, '通化市', '通化市', 8), (806, '白山市', '白山市', 8), (807, '松原市', '松原市', 8),
    (808, '白城市', '白城市', 8), (809, '延边朝鲜族自治州', '延边朝鲜族自治州', 8),
    (9, '黑龙江省', '黑龙江省', 1), (901, '哈尔滨市', '哈尔滨市', 9), (902, '齐齐哈尔市', '齐齐哈尔市', 9), (903, '鸡西市', '鸡西市', 9),
    (904, '鹤岗市', '鹤岗市', 9), (905, '双鸭山市', '双鸭山市', 9), (906, '大庆市', '大庆市', 9), (907, '伊春市', '伊春市', 9),
    (908, '佳木斯市', '佳木斯市', 9), (909, '七台河市', '七台河市', 9), (910, '牡丹江市', '牡丹江市', 9), (911, '黑河市', '黑河市', 9),
    (912, '绥化市', '绥化市', 9), (913, '大兴安岭地区', '大兴安岭地区', 9),
    (10, '上海市', '上海市', 1), (1001, '上海市', '上海市', 10),
    (11, '江苏省', '江苏省', 1), (1101, '南京市', '南京市', 11), (1102, '无锡市', '无锡市', 11), (1103, '徐州市', '徐州市', 11),
    (1104, '常州市', '常州市', 11), (1105, '苏州市', '苏州市', 11), (1106, '南通市', '南通市', 11), (1107, '连云港市', '连云港市', 11),
    (1108, '淮安市', '淮安市', 11), (1109, '盐城市', '盐城市', 11), (1110, '扬州市', '扬州市', 11), (1111, '镇江市', '镇江市', 11),
    (1112, '泰州市', '泰州市', 11), (1113, '宿迁市', '宿迁市', 11),
    (12, '浙江省', '浙江省', 1), (1201, '杭州市', '杭州市', 12), (1202, '宁波市', '宁波市', 12), (1203, '温州市', '温州市', 12),
    (1204, '嘉兴市', '嘉兴市', 12), (1205, '湖州市', '湖州市', 12), (1206, '绍兴市', '绍兴市', 12), (1207, '金华市', '金华市', 12),
    (1208, '衢州市', '衢州市', 12), (1209, '舟山市', '舟山市', 12), (1210, '台州市', '台州市', 12), (1211, '丽水市', '丽水市', 12),
    (13, '安徽省', '安徽省', 1), (1301, '合肥市', '合肥市', 13), (1302, '芜湖市', '芜湖市', 13), (1303, '蚌埠市', '蚌埠市', 13),
    (1304, '淮南市', '淮南市', 13), (1305, '马鞍山市', '马鞍山市', 13), (1306, '淮北市', '淮北市', 13), (1307, '铜陵市', '铜陵市', 13),
    (1308, '安庆市', '安庆市', 13), (1309, '黄山市', '黄山市', 13), (1310, '滁州市', '滁州市', 13), (1311, '阜阳市', '阜阳市', 13),
    (1312, '宿州市', '宿州市', 13), (1313, '六安市', '六安市', 13), (1314, '亳州市', '亳州市', 13), (1315, '池州市', '池州市', 13),
    (1316, '宣城市', '宣城市', 13),
    (14, '福建省', '福建省', 1), (1401, '福州市', '福州市', 14), (1402, '厦门市', '厦门市', 14), (1403, '莆田市', '莆田市', 14),
    (1404, '三明市', '三明市', 14), (1405, '泉州市', '泉州市', 14), (1406, '漳州市', '漳州市', 14), (1407, '南平市', '南平市', 14),
    (1408, '龙岩市', '龙岩市', 14), (1409, '宁德市', '宁德市', 14),
    (15, '江西省', '江西省', 1), (1501, '南昌市', '南昌市', 15), (1502, '景德镇市', '景德镇市', 15), (1503, '萍乡市', '萍乡市', 15),
    (1504, '九江市', '九江市', 15), (1505, '新余市', '新余市', 15), (1506, '鹰潭市', '鹰潭市', 15), (1507, '赣州市', '赣州市', 15),
    (1508, '吉安市', '吉安市', 15), (1509, '宜春市', '宜春市', 15), (1510, '抚州市', '抚州市', 15), (1511, '上饶市', '上饶市', 15),
    (16, '山东省', '山东省', 1), (1601, '济南市', '济南市', 16), (1602, '青岛市', '青岛市', 16), (1603, '淄博市', '淄博市', 16),
    (1604, '枣庄市', '枣庄市', 16), (1605, '东营市', '东营市', 16), (1606, '烟台市', '烟台市', 16), (1607, '潍坊市', '潍坊市', 16),
    (1608, '济宁市', '济宁市', 16), (1609, '泰安市', '泰安市', 16), (1610, '威海市', '威海市', 16), (1611, '日照市', '日照市', 16),
    (1612, '临沂市', '临沂市', 16), (1613, '德州市', '德州市', 16), (1614, '聊城市', '聊城市', 16), (1615, '滨州市', '滨州市', 16),
    (1616, '菏泽市', '菏泽市', 16),
    (17, '河南省', '河南省', 1), (1701, '郑州市', '郑州市', 17), (1702, '开封市', '开封市', 17), (1703, '洛阳市', '洛阳市', 17),
    (1704, '平顶山市', '平顶山市', 17), (1705, '安阳市', '安阳市', 17), (1706, '鹤壁市', '鹤壁市', 17), (1707, '新乡市', '新乡市', 17),
    (1708, '焦作市', '焦作市', 17), (1709, '濮阳市', '濮阳市', 17), (1710, '许昌市', '许昌市', 17), (1711, '漯河市', '漯河市', 17),
    (1712, '三门峡市', '三门峡市', 17), (1713, '南阳市', '南阳市', 17), (1714, '商丘市', '商丘市', 17), (1715, '信阳市', '信阳市', 17),
    (1716, '周口市', '周口市', 17), (1717, '驻马店市', '驻马店市', 17),
    (18, '湖北省', '湖北省', 1), (1801, '武汉市', '武汉市', 18), (1802, '黄石市', '黄石市', 18), (1803, '十堰市', '十堰市', 18),
    (1804, '宜昌市', '宜昌市', 18), (1805, '襄阳市', '襄阳市', 18), (1806, '鄂州市', '鄂州市', 18), (1807, '荆门市', '荆门市', 18),
    (1808, '孝感市', '孝感市', 18), (1809, '荆州市', '荆州市', 18), (1810, '黄冈市', '黄冈市', 18), (1811, '咸宁市', '咸宁市', 18),
    (1812, '随州市', '随州市', 18), (1813, '恩施土家族苗族自治州', '恩施土家族苗族自治州', 18),
    (19, '湖南省', '湖南省', 1), (1901, '长沙市', '长沙市', 19), (1902, '株洲市', '株洲市', 19), (1903, '湘潭市', '湘潭市', 19),
    (1904, '衡阳市', '衡阳市', 19), (1905, '邵阳市', '邵阳市', 19), (1906, '岳阳市', '岳阳市', 19), (1907, '常德市', '常德市', 19),
    (1908, '张家界市', '张家界市', 19), (1909, '益阳市', '益阳市', 19), (1910, '郴州市', '郴州市', 19), (1911, '永州市', '永州市', 19),
    (1912, '怀化市', '怀化市', 19), (1913, '娄底市', '娄底市', 19), (1914, '湘西土家族苗族自治州', '湘西土家族苗族自治州', 19),
    (20, '广东省', '广东省', 1), (2001, '广州市', '广州市', 20), (2002, '韶关市', '韶关市', 20), (2003, '深圳市', '深圳市', 20),
    (2004, '珠海市', '珠海市', 20), (2005, '汕头市', '汕头市', 20), (2006, '佛山市', '佛山市', 20), (2007, '江门市', '江门市', 20),
    (2008, '湛江市', '湛江市', 20), (2009, '茂名市', '茂名市', 20), (2010, '肇庆市', '肇庆市', 20), (2011, '惠州市', '惠州市', 20),
    (2012, '梅州市', '梅州市', 20), (2013, '汕尾市', '汕尾市', 20), (2014, '河源市', '河源市', 20), (2015, '阳江市', '阳江市', 20),
    (2016, '清远市', '清远市', 20), (2017, '东莞市', '东莞市', 20), (2018, '中山市', '中山市', 20), (2019, '潮州市', '潮州市', 20),
    (2020, '揭阳市', '揭阳市', 20), (2021, '云浮市', '云浮市', 20),
    (21, '广西壮族自治区', '广西壮族自治区', 1), (2101, '南宁市', '南宁市', 21), (2102, '柳州市', '柳州市', 21),
    (2103, '桂林市', '桂林市', 21), (2104, '梧州市', '梧州市', 21), (2105, '北海市', '北海市', 21), (2106, '防城港市', '防城港市', 21),
    (2107, '钦州市', '钦州市', 21), (2108, '贵港市', '贵港市', 21), (2109, '玉林市', '玉林市', 21), (2110, '百色市', '百色市', 21),
    (2111, '贺州市', '贺州市', 21), (2112, '河池市', '河池市', 21), (2113, '来宾市', '来宾市', 21), (2114, '崇左市', '崇左市', 21),
    (22, '海南省', '海南省', 1), (2201, '海口市', '海口市', 22), (2202, '三亚市', '三亚市', 22), (2203, '三沙市', '三沙市', 22),
    (2204, '儋州市', '儋州市', 22),
    (23, '重庆市', '重庆市', 1), (2301, '重庆市', '重庆市', 23),
    (24, '四川省', '四川省', 1), (2401, '成都市', '成都市', 24), (2402, '自贡市', '自贡市', 24), (2403, '攀枝花市', '攀枝花市', 24),
    (2404, '泸州市', '泸州市', 24), (2405, '德阳市', '德阳市', 24), (2406, '绵阳市', '绵阳市', 24), (2407, '广元市', '广元市', 24),
    (2408, '遂宁市', '遂宁市', 24), (2409, '内江市', '内江市', 24), (2410, '乐山市', '乐山市', 24), (2411, '南充市', '南充市', 24),
    (2412, '眉山市', '眉山市', 24), (2413, '宜宾市', '宜宾市', 24), (2414, '广安市', '广安市', 24), (2415, '达州市', '达州市', 24),
    (2416, '雅安市', '雅安市', 24), (2417, '巴中市', '巴中市', 24), (2418, '资阳市', '资阳市', 24),
    (2419, '阿坝藏族羌族自治州', '阿坝藏族羌族自治州', 24), (2420, '甘孜藏族自治州', '甘孜藏族自治州', 24), (2421, '凉山彝族自治州', '凉山彝族自治州', 24),
    (25, '贵州省', '贵州省', 1), (2501, '贵阳市', '贵阳市', 25), (2502, '六盘水市', '六盘水市', 25), (2503, '遵义市', '遵义市', 25),
    (2504, '安顺市', '安顺市', 25), (2505, '毕节市', '毕节市', 25), (2506, '铜仁市', '铜仁市', 25),
    (2507, '黔西南布依族苗族自治州', '黔西南布依族苗族自治州', 25), (2508, '黔东南苗族侗族自治州', '黔东南苗族侗族自治州', 25),
    (2509, '黔南布依族苗族自治州', '黔南布依族苗族自治州', 25),
    (26, '云南省', '云南省', 1), (2601, '昆明市', '昆明市', 26), (2602, '曲靖市', '曲靖市', 26), (2603, '玉溪市', '玉溪市', 26),
    (2604, '保山市', '保山市', 26), (2605, '昭通市', '昭通市', 26), (2606, '丽江市', '丽江市', 26), (2607, '普洱市', '普洱市', 26),
    (2608, '临沧市', '临沧市', 26), (2609, '楚雄彝族自治州', '楚雄彝族自治州', 26), (2610, '红河哈尼族彝族自治州', '红河哈尼族彝族自治州', 26),
    (2611, '文山壮族苗族自治州', '文山壮族苗族自治州', 26), (2612, '西双版纳傣族自治州', '西双版纳傣族自治州', 26),
    (2613, '大理白族自治州', '大理白族自治州', 26), (2614, '德宏傣族景颇族自治州', '德宏傣族景颇族自治州', 26),
    (2615, '怒江傈僳族自治州', '怒江傈僳族自治州', 26), (2616, '迪庆藏族自治州', '迪庆藏族自治州', 26),
    (27, '西藏自治区', '西藏自治区', 1), (2701, '拉萨市', '拉萨市', 27), (2702, '日喀则市', '日喀则市', 27), (2703, '昌都市', '昌都市', 27),
    (2704, '林芝市', '林芝市', 27), (2705, '山南市', '山南市', 27), (2706, '那曲市', '那曲市', 27), (2707, '阿里地区', '阿里地区', 27),
    (28, '陕西省', '陕西省', 1), (2801, '西安市', '西安市', 28), (2802, '铜川市', '铜川市', 28), (2803, '宝鸡市', '宝鸡市', 28),
    (2804, '咸阳市', '咸阳市', 28), (2805, '渭南市', '渭南市', 28), (2806, '延安市', '延安市', 28), (2807, '汉中市', '汉中市', 28),
    (2808, '榆林市', '榆林市', 28), (2809, '安康市', '安康市', 28), (2810, '商洛市', '商洛市', 28),
    (29, '甘肃省', '甘肃省', 1), (2901, '兰州市', '兰州市', 29), (2902, '嘉峪关市', '嘉峪关市', 29), (2903, '金昌市', '金昌市', 29),
    (2904, '白银市', '白银市', 29), (2905, '天水市', '天水市', 29), (2906, '武威市', '武威市', 29), (2907, '张掖市', '张掖市', 29),
    (2908, '平凉市', '平凉市', 29), (2909, '酒泉市', '酒泉市', 29), (2910, '庆阳市', '庆阳市', 29), (2911, '定西市', '定西市', 29),
    (2912, '陇南市', '陇南市', 29), (2913, '临夏回族自治州', '临夏回族自治州', 29), (2914, '甘南藏族自治州', '甘南藏族自治州', 29),
    (30, '青海省', '青海省', 1), (3001, '西宁市', '西宁市', 30), (3002, '海东市', '海东市', 30),
    (3003, '海北藏族自治州', '海北藏族自治州', 30), (3004, '黄南藏族自治州', '黄南藏族自治州', 30), (3005, '海南藏族自治州', '海南藏族自治州', 30),
    (3006, '果洛藏族自治州', '果洛藏族自治州', 30), (3007, '玉树藏族自治州', '玉树藏族自治州', 30),
    (3008, '海西蒙古族藏族自治州', '海西蒙古族藏族自治州', 30),
    (31, '宁夏回族自治区', '宁夏回族自治区', 1), (3101, '银川市', '银川市', 31), (3102, '石嘴山市', '石嘴山市', 31),
    (3103, '吴忠市', '吴忠市', 31), (3104, '固原市', '固原市', 31), (3105, '中卫市', '中卫市', 31),
    (32, '新疆维吾尔自治区', '新疆维吾尔自治区', 1), (3201, '乌鲁木齐市', '乌鲁木齐市', 32), (3202, '克拉玛依市', '克拉玛依市', 32),
    (3203, '吐鲁番市', '吐鲁番市', 32), (3204, '哈密市', '哈密市', 32), (3205, '昌吉回族自治州', '昌吉回族自治州', 32),
    (3206, '博尔塔拉蒙古自治州', '博尔塔拉蒙古自治州', 32), (3207, '巴音郭楞蒙古自治州', '巴音郭楞蒙古自治州', 32), (3208, '阿克苏地区', '阿克苏地区', 32),
    (3209, '克孜勒苏柯尔克孜自治州', '克孜勒苏柯尔克孜自治州', 32), (3210, '喀什地区', '喀什地区', 32), (3211, '和田地区', '和田地区', 32),
    (3212, '伊犁哈萨克自治州', '伊犁哈萨克自治州', 32), (3213, '塔城地区', '塔城地区', 32), (3214, '阿勒泰地区', '阿勒泰地区', 32),
    (33, '台湾省', '台湾省', 1), (3301, '台北市', '台北市', 33), (3302, '新北市', '新北市', 33), (3303, '桃园市', '桃园市', 33),
    (3304, '台中市', '台中市', 33), (3305, '台南市', '台南市', 33), (3306, '高雄市', '高雄市', 33), (3307, '基隆市', '基隆市', 33),
    (3308, '新竹市', '新竹市', 33), (3309, '嘉义市', '嘉义市', 33),
    (34, '香港特别行政区', '香港特别行政区', 1), (3401, '香港特别行政区', '香港特别行政区', 34),
    (35, '澳门特别行政区', '澳门特别行政区', 1), (3501, '澳门特别行政区', '澳门特别行政区', 35);

CREATE TABLE IF NOT EXISTS center_user_rule (
    id varchar(64) NOT NULL PRIMARY KEY,
    parameter text,
    type varchar(64),
    less_user varchar(128)
) DEFAULT CHARSET = utf8mb4;

-- agent_conf rows read without a null check (INSERT IGNORE keeps values changed later):
-- rpc.ip / rpc.port: BaseService.init reads them at start for the login to the agent RPC centre;
--   rpc.port is also the port written into the agent packages (PushController).
-- agent.port: joined after the local IP into the download links of the export endpoints.
-- domainName / domainPort / RpcDomainPort: the export and package endpoints call isEmpty() on them;
--   empty means no external domain.
-- bmj.protectLog: LogController calls equals("1") on it; "0" leaves the log types as they are.
-- time: DashboardController takes Long.valueOf of it as the epoch second the platform runs since;
--   set at the first start.
-- version: the platform's version (UpgradeServiceImpl), compared as text with the update server's VERSION.
INSERT IGNORE INTO agent_conf (`key`, value) VALUES
    ('rpc.ip', '127.0.0.1'),
    ('rpc.port', '9000'),
    ('agent.port', '8080'),
    ('domainName', ''),
    ('domainPort', ''),
    ('RpcDomainPort', ''),
    ('bmj.protectLog', '0'),
    ('time', UNIX_TIMESTAMP()),
    ('version', '3.0.2');

-- Nodes (the agents' endpoints), their groups and labels, registration entries, user-group links,
-- and the function modules reached by licence roles.
CREATE TABLE IF NOT EXISTS node (
    id VARCHAR(64) PRIMARY KEY,
    host VARCHAR(255),
    ip VARCHAR(64),
    enable INT,
    os_type VARCHAR(8),
    group_id VARCHAR(64),
    port VARCHAR(16),
    remark VARCHAR(1024),
    protect_status VARCHAR(64),
    os_str VARCHAR(255),
    product_type VARCHAR(64),
    version VARCHAR(64),
    status VARCHAR(8),
    mac VARCHAR(255),
    new_name VARCHAR(255),
    online_time VARCHAR(32),
    av_time VARCHAR(32),
    av_version VARCHAR(64),
    intranet_ip VARCHAR(1024),
    web_path VARCHAR(1024),
    less_user VARCHAR(64),
    template_id VARCHAR(64),
    lic VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_group (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64) NOT NULL,
    less_user VARCHAR(64) NOT NULL,
    date BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS label (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64) NOT NULL,
    less_user VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_label_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    label_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS regist_reset (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    reset INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_regist_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    regist_manage_id VARCHAR(64),
    input_value VARCHAR(1024),
    regist_list_item_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_group_ref (
    id VARCHAR(64) PRIMARY KEY,
    group_id VARCHAR(64) NOT NULL,
    less_user VARCHAR(64),
    status INT,
    days INT,
    ip VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS model (
    id INT PRIMARY KEY,
    name VARCHAR(64),
    `desc` VARCHAR(255),
    parent_id INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS model_role_ref (
    id VARCHAR(64) PRIMARY KEY,
    model_id VARCHAR(64) NOT NULL,
    role_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- The tenant admin's default node groups, looked up by name: a registering node goes to the PC,
-- Linux or Windows server group by its system, else to 系统默认组, which also takes the nodes of
-- deleted groups and can be neither renamed nor deleted. date: creation time in milliseconds.
INSERT IGNORE INTO node_group (id, name, less_user, date) VALUES
    ('default-group-admin', '系统默认组', 'admin', UNIX_TIMESTAMP() * 1000),
    ('pc-group-admin', 'PC组', 'admin', UNIX_TIMESTAMP() * 1000 + 1),
    ('linux-group-admin', 'Linux服务器组', 'admin', UNIX_TIMESTAMP() * 1000 + 2),
    ('windows-group-admin', 'Windows服务器组', 'admin', UNIX_TIMESTAMP() * 1000 + 3);

-- Templates (the agent configuration as protobuf rpc.ConfigPb.MainConfig bytes in obj), their
-- bindings to nodes, and each tenant's default template.
CREATE TABLE IF NOT EXISTS template (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    note VARCHAR(1024),
    modify_time DATETIME,
    less_user VARCHAR(64) NOT NULL,
    is_default INT NOT NULL DEFAULT 0,
    obj LONGBLOB
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS template_node_ref (
    id VARCHAR(64) PRIMARY KEY,
    template_id VARCHAR(64) NOT NULL,
    node_id VARCHAR(64) NOT NULL,
    bind_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_default_template_ref (
    id VARCHAR(64) PRIMARY KEY,
    less_user VARCHAR(64) NOT NULL,
    template_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- The tenant admin's default template: registering nodes are bound to it, and deleting a default
-- template moves its nodes to the tenant's "通用模板". obj empty = a MainConfig with every section
-- at its protobuf defaults (all closed).
INSERT IGNORE INTO template (id, name, note, modify_time, less_user, is_default, obj)
VALUES ('default-template-admin', '通用模板', '', NOW(), 'admin', 1, '');
INSERT IGNORE INTO user_default_template_ref (id, less_user, template_id)
VALUES ('default-template-ref-admin', 'admin', 'default-template-admin');

-- The first tenant administrator, so the program can be used at all.
INSERT IGNORE INTO `user` (userid, username, less_user, role, role_name) VALUES ('1', 'admin', 'admin', 2, '租户管理员');

-- Publishers (push servers: agents with product type edr_pushserver bound to a tenant), their
-- labels and rsync server settings (push_rule.obj: rpc.ConfigPb.RsyncServerInfo, config type 7),
-- the templates' event-sync rules per publisher (push_node_rule.obj: rpc.ConfigPb.SynchronizeRule)
-- and what each publisher gets for config type 4 (node_rule_push.obj: rpc.ConfigPb.Synchronize).
CREATE TABLE IF NOT EXISTS push (
    id VARCHAR(64) PRIMARY KEY,
    host VARCHAR(255),
    ip VARCHAR(64),
    os_type VARCHAR(8),
    os_str VARCHAR(255),
    version VARCHAR(64),
    less_user VARCHAR(64),
    new_name VARCHAR(255),
    intranet_ip VARCHAR(1024),
    status VARCHAR(8),
    online_time VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS push_label_ref (
    id VARCHAR(64) PRIMARY KEY,
    push_id VARCHAR(64) NOT NULL,
    label_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS push_rule (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    obj LONGBLOB,
    ts DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS push_node_rule (
    id VARCHAR(64) PRIMARY KEY,
    push_id VARCHAR(64) NOT NULL,
    template_id VARCHAR(64) NOT NULL,
    name VARCHAR(64),
    obj LONGBLOB
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_rule_push (
    id VARCHAR(64) PRIMARY KEY,
    push_id VARCHAR(64) NOT NULL,
    obj LONGBLOB,
    ts DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- A tenant's rules sent to agents: container (config type 3), white lists (module 0: type 6,
-- module 1: type 8), USB storage (type 2, rpc.ConfigPb.UsbStorageRule).
CREATE TABLE IF NOT EXISTS user_rule_docker (
    id VARCHAR(64) PRIMARY KEY,
    obj LONGBLOB,
    ts DATETIME(3),
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_rule_trust (
    id VARCHAR(64) PRIMARY KEY,
    obj LONGBLOB,
    ts DATETIME(3),
    less_user VARCHAR(64),
    module INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_rule_usbstorage (
    id VARCHAR(64) PRIMARY KEY,
    obj LONGBLOB,
    ts DATETIME(3),
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- Registration information: the tenant's reminder setting, its items (input box or drop-down) and
-- the options of the drop-down items. regist_reset and node_regist_ref are defined above.
CREATE TABLE IF NOT EXISTS regist_config (
    id VARCHAR(64) PRIMARY KEY,
    enable INT,
    remind_type INT,
    hours INT,
    less_user VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS regist_manage (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    enable INT,
    input_type INT,
    is_require INT,
    less_user VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS regist_list_item (
    id VARCHAR(64) PRIMARY KEY,
    regist_manage_id VARCHAR(64) NOT NULL,
    name VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- Micro-isolation: policies applied to single nodes, rules of labels (per filter mode mix/white)
-- with the labels whose nodes are their remote addresses, and each tenant's filter mode.
CREATE TABLE IF NOT EXISTS microisolation (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    link_type INT,
    local_ip TEXT,
    local_port VARCHAR(1024),
    remote_ip TEXT,
    remote_port VARCHAR(1024),
    protocol INT,
    type INT,
    active INT,
    ts DATETIME,
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_microisolation_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    microisolation_id VARCHAR(64) NOT NULL,
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS microisolation_label (
    id VARCHAR(64) PRIMARY KEY,
    label_id VARCHAR(64),
    name VARCHAR(255),
    link_type INT,
    local_ip TEXT,
    local_port VARCHAR(1024),
    remote_ip TEXT,
    remote_port VARCHAR(1024),
    protocol INT,
    type INT,
    active INT,
    ts DATETIME,
    mode VARCHAR(16),
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS microisolation_label_ref (
    id VARCHAR(64) PRIMARY KEY,
    label_id VARCHAR(64) NOT NULL,
    microisolation_label_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS microisolation_label_remote_ref (
    id VARCHAR(64) PRIMARY KEY,
    microisolation_label_id VARCHAR(64) NOT NULL,
    label_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- mode: mix or white; pass_log / deny_log: 1 on, 0 off. A tenant without a row filters in mix.
CREATE TABLE IF NOT EXISTS net_filter_mode (
    id INT AUTO_INCREMENT PRIMARY KEY,
    mode_id VARCHAR(64),
    mode VARCHAR(16) NOT NULL,
    pass_log INT,
    deny_log INT,
    less_user VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- The censor check: the scan setting kept under the fixed lessUser 'censor' (sign_value: a JSON
-- list of signs the scan skips) and each node's scan state (scan_status 未扫描 / 正在执行 / 已完成;
-- feature_status 1 once the node fetched the feature library).
CREATE TABLE IF NOT EXISTS censor_scan_setting (
    id VARCHAR(64) PRIMARY KEY,
    max_fsize INT,
    cpu_limit INT,
    filesize_enable INT,
    sign_value TEXT,
    less_user VARCHAR(64) NOT NULL,
    sl_scan_count BIGINT,
    max_scan_count BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS censor_scan_status (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    scan_status VARCHAR(32),
    feature_status INT,
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    hash VARCHAR(255),
    file_size VARCHAR(64),
    batch INT
) DEFAULT CHARSET = utf8mb4;

-- The 'censor' setting is read without a null check (agent api censor_sconfig, the censor setting
-- page) and only ever updated, never created: one row from the start. Values: no file-size limit
-- (filesize_enable 0, max_fsize 100), cpu limit 50, no excluded signs, scan counts unset (0).
INSERT IGNORE INTO censor_scan_setting (id, max_fsize, cpu_limit, filesize_enable, sign_value, less_user,
                                        sl_scan_count, max_scan_count)
VALUES ('censor-scan-setting', 100, 50, 0, '[]', 'censor', 0, 0);

-- A tenant's fingerprint audit rule sent to agents (config type 5, T_AGENT_EVENT).
CREATE TABLE IF NOT EXISTS fingerprint_rule (
    id VARCHAR(64) PRIMARY KEY,
    obj LONGBLOB,
    ts DATETIME(3),
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- The seeded tenant's rule, read without a null check when an agent asks for it: empty (nothing audited).
INSERT IGNORE INTO fingerprint_rule (id, obj, ts, less_user) VALUES ('fingerprint-rule-admin', '', NOW(3), 'admin');

-- Malicious file hashes per host address from threat intelligence (IocService.analysisIoc);
-- status 2 = malicious: sent to the agents of nodes with that address (config type 10, t_apt_hash).
CREATE TABLE IF NOT EXISTS malware (
    id VARCHAR(64) PRIMARY KEY,
    ip VARCHAR(64) NOT NULL,
    md5 VARCHAR(64) NOT NULL,
    status INT
) DEFAULT CHARSET = utf8mb4;

-- The system vulnerability library (patches); is_ignore = 1: the agents skip its down_url.
CREATE TABLE IF NOT EXISTS vul (
    id INT PRIMARY KEY,
    name VARCHAR(1024),
    patch_size VARCHAR(64),
    pubdate VARCHAR(32),
    warn_level INT,
    down_url VARCHAR(2048),
    is_ignore INT,
    os VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- The traceability uuid of each object (node machineId), assigned at its first request.
CREATE TABLE IF NOT EXISTS traceable_object (
    id VARCHAR(64) PRIMARY KEY,
    object_id VARCHAR(64) NOT NULL UNIQUE,
    uuid VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- Registered peripherals (USB storage devices) of each tenant, the nodes that see them with the
-- access right each applies, and the nodes' online/offline history.
CREATE TABLE IF NOT EXISTS peripherals (
    id VARCHAR(64) PRIMARY KEY,
    dev_name VARCHAR(255),
    dev_type INT,
    dev_id VARCHAR(255),
    vender VARCHAR(255),
    product VARCHAR(255),
    person VARCHAR(64),
    phone VARCHAR(64),
    status INT,
    remark VARCHAR(1024),
    acl INT,
    size VARCHAR(64),
    machine_id VARCHAR(64),
    less_user VARCHAR(64),
    time_strategy TEXT,
    KEY idx_peripherals_dev_id (dev_id),
    KEY idx_peripherals_less_user (less_user)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_peripherals_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    peripherals_id VARCHAR(64) NOT NULL,
    ts DATETIME(3),
    acl INT,
    KEY idx_node_peripherals_ref_node (node_id),
    KEY idx_node_peripherals_ref_peripherals (peripherals_id)
) DEFAULT CHARSET = utf8mb4;

-- The filter lists of the peripheral list (PeripheralsServiceImpl.getFiltersList): a device's status
-- and access right, named as in PeripheralVO and PeripheralsRuleVO.
INSERT IGNORE INTO dictionary (id, type, `key`, value) VALUES
    (1301, 'peripherals_status', '0', '待审批'), (1302, 'peripherals_status', '1', '已授权'),
    (1303, 'peripherals_status', '2', '已停用'), (1304, 'peripherals_status', '3', '已拒绝'),
    (1311, 'peripherals_acl', '0', '读写'), (1312, 'peripherals_acl', '1', '禁用'), (1313, 'peripherals_acl', '2', '只读');

-- status: 1 online, 0 offline (NodeStatusEnum); source: what recorded the change.
CREATE TABLE IF NOT EXISTS node_statistics (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    status INT NOT NULL,
    time DATETIME(3) NOT NULL,
    source VARCHAR(64),
    KEY idx_node_statistics_node_time (node_id, time)
) DEFAULT CHARSET = utf8mb4;

-- Micro-isolation is off for the first tenant until it is switched on (the agents' net filter
-- config reads this setting).
INSERT IGNORE INTO system_config (id, name, value, less_user) VALUES ('microisolation-status-admin', 'microisolation.status', '0', 'admin');

-- Asset inventory and system information: what the agents last reported for each
-- node -- listening ports, processes, accounts, software, start-up items (status: 0 signature
-- verified, 1 unknown, 2 not found) and the machine details (obj: rpc.bean.JMachineDetails as
-- JSON) -- and when each kind was last fetched (node_refresh.type: Const.MACHINE_DETAILS 1 ...
-- HOST_STARTUP 6, time yyyy-MM-dd HH:mm:ss).
CREATE TABLE IF NOT EXISTS node_listen_info (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    port INT,
    protocol VARCHAR(16),
    process VARCHAR(1024),
    bindip VARCHAR(255),
    KEY idx_node_listen_info_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_process (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    name VARCHAR(512),
    path VARCHAR(2048),
    command_line TEXT,
    start_time VARCHAR(64),
    user VARCHAR(255),
    pid INT,
    pname VARCHAR(512),
    mem_used VARCHAR(64),
    cpu_used VARCHAR(64),
    process_exist INT,
    KEY idx_node_process_node (node_id),
    KEY idx_node_process_name (name)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_account (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    user VARCHAR(255),
    uid VARCHAR(64),
    gid VARCHAR(255),
    status VARCHAR(64),
    last_logon VARCHAR(64),
    last_logoff VARCHAR(64),
    home_dir VARCHAR(1024),
    password_age VARCHAR(64),
    password_expires VARCHAR(64),
    is_root TINYINT(1),
    logon_type VARCHAR(64),
    sudo VARCHAR(255),
    shell_dir VARCHAR(1024),
    password_status VARCHAR(64),
    password_lock VARCHAR(64),
    public_key TEXT,
    flags VARCHAR(255),
    is_domain TINYINT(1),
    KEY idx_node_account_node (node_id),
    KEY idx_node_account_user (user)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_software (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    time VARCHAR(32),
    name VARCHAR(512),
    publisher VARCHAR(512),
    version VARCHAR(255),
    install_path VARCHAR(2048),
    KEY idx_node_software_node (node_id),
    KEY idx_node_software_name (name)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_startup_item (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    time VARCHAR(32),
    entry VARCHAR(1024),
    `desc` TEXT,
    publisher VARCHAR(512),
    image_path VARCHAR(2048),
    time_stamp VARCHAR(64),
    status INT,
    KEY idx_node_startup_item_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_detail (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    obj LONGTEXT,
    UNIQUE KEY uk_node_detail_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_refresh (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    type INT NOT NULL,
    time VARCHAR(32),
    UNIQUE KEY uk_node_refresh_node_type (node_id, type)
) DEFAULT CHARSET = utf8mb4;

-- Menus and roles, protect-log and operation-log types. A licence opens menus and log
-- types through its model's tenant administrator role (role_licenses, desc_str 'ZHGLY'):
-- menu_role_ref, log_protect_role_ref and log_operation_role_ref rows come with the licence.
-- role: the roles the tenant creates. log_detail: the handling suggestions of a protect-log event
-- id, several joined by backticks. The type catalogues: categories (parent_id 0) and the types
-- under them, log_type = the eventStr the log documents carry.
CREATE TABLE IF NOT EXISTS menu (
    id INT PRIMARY KEY,
    parent_id INT NOT NULL,
    name VARCHAR(64) NOT NULL,
    value VARCHAR(128),
    params VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `role` (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_detail (
    event_id INT PRIMARY KEY,
    suggest TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_protect_type (
    id INT PRIMARY KEY,
    log_type VARCHAR(64) NOT NULL,
    parent_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_protect_role_ref (
    id VARCHAR(64) PRIMARY KEY,
    role_id VARCHAR(64) NOT NULL,
    log_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_operation_type (
    id INT PRIMARY KEY,
    log_type VARCHAR(64) NOT NULL,
    parent_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_operation_role_ref (
    id VARCHAR(64) PRIMARY KEY,
    role_id VARCHAR(64) NOT NULL,
    log_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- The menu tree: value = the path of the page's endpoints.
INSERT IGNORE INTO menu (id, parent_id, name, value) VALUES
    (1, 0, '首页', '/dash_board'),
    (2, 0, '终端管理', ''),
    (21, 2, '分组标签', '/group_label'),
    (22, 2, '终端指纹', '/asset_overview/systeminfo'),
    (23, 2, '性能监控', '/asset_overview/performance'),
    (24, 2, '信息搜索', '/info_search'),
    (3, 0, '安全防护', ''),
    (31, 3, '批量配置', '/template'),
    (32, 3, '后门查杀', '/network_trojan_killing/webScan'),
    (33, 3, '基线检查', '/base_line'),
    (34, 3, '定期巡检', '/task'),
    (35, 3, '风险评估', '/risk'),
    (4, 0, '日志中心', ''),
    (41, 4, '防护日志', '/log'),
    (42, 4, '运维日志', '/operationlog'),
    (43, 4, '操作日志', '/action_log'),
    (44, 4, '报表', '/report'),
    (5, 0, '系统管理', ''),
    (51, 5, '角色管理', '/menu'),
    (52, 5, '发布端管理', '/push');

-- Protect-log types (core.constant.LogConst); 网站漏洞防护 stands for the web vulnerability types,
-- which the log search expands.
INSERT IGNORE INTO log_protect_type (id, log_type, parent_id) VALUES
    (1, '护网高级威胁', 0),
    (101, '内网探测', 1), (102, '单机扩展', 1), (103, '隧道搭建', 1), (104, '远控持久化', 1), (105, '痕迹清除', 1),
    (2, '系统防护', 0),
    (201, '异常登录审计', 2), (202, '暴力破解防护', 2), (203, '进程黑名单', 2), (204, '文件操作审计', 2),
    (205, '勒索深度防护', 2), (206, '病毒防护', 2), (207, '进程白名单', 2),
    (3, '网络防护', 0),
    (301, '防端口扫描', 3), (302, '违规外联防护', 3),
    (4, 'Web应用防护', 0),
    (401, '网站漏洞防护', 4), (402, '网站访问控制', 4), (403, '防CC攻击', 4), (404, '网页防篡改', 4);

-- Operation-log (ops index) types: the nodes' own events.
INSERT IGNORE INTO log_operation_type (id, log_type, parent_id) VALUES
    (1, '终端日志', 0),
    (101, '终端安装', 1), (102, '终端卸载', 1), (103, '终端上线', 1), (104, '终端离线', 1), (105, '终端升级', 1),
    (106, 'IP/MAC绑定', 1), (107, '终端解绑', 1), (108, '文件推送', 1);

-- Templates and publishers joined (TemplateController, PushController).
-- The period in which templates may not be changed: while a row has modify 0 and the time of day
-- lies in time ("HH:mm[:ss]-HH:mm[:ss]", blank: all day), templates are not saved, bound, deleted,
-- imported, made default or offered for export. Set by another part of the product; no row: allowed.
CREATE TABLE IF NOT EXISTS template_status (
    id INT PRIMARY KEY,
    modify INT NOT NULL DEFAULT 1,
    time VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- The installer files in download/ that the publisher packages are built from (PushController
-- reads them without a null check): windows/win_installer.exe, where the Windows upgrade puts it;
-- the Linux ones are named when a Linux package is uploaded, empty until then.
INSERT IGNORE INTO agent_conf (`key`, value) VALUES
    ('windows', 'win_installer.exe'),
    ('linux64', ''),
    ('linux32', ''),
    ('linux_arm_64', ''),
    ('linux_mips_64', '');

-- Dashboard, reports, performance monitoring: the scan counts and risk items the
-- dashboard cards sum per node (node_horse module 0 virus scan, 1 web-shell scan; risk_item type 0
-- weak password), the latest disk snapshot of each agent (times in epoch milliseconds), and each
-- tenant's scheduled report (email and time_day JSON arrays, time HH:mm:ss, time_type day/week/month).
CREATE TABLE IF NOT EXISTS node_horse (
    id VARCHAR(64) PRIMARY KEY,
    horse INT DEFAULT 0,
    horse_check INT DEFAULT 0,
    vul INT DEFAULT 0,
    vul_check INT DEFAULT 0,
    isolation INT DEFAULT 0,
    trust INT DEFAULT 0,
    scan_time DATETIME,
    node_id VARCHAR(64) NOT NULL,
    module INT DEFAULT 0,
    scan_status INT,
    KEY idx_node_horse_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_vuls (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    low INT DEFAULT 0,
    high INT DEFAULT 0,
    `ignore` INT DEFAULT 0,
    time VARCHAR(32),
    check_low INT DEFAULT 0,
    check_high INT DEFAULT 0,
    last_repair_time VARCHAR(32),
    KEY idx_node_vuls_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS risk_item (
    id VARCHAR(64) PRIMARY KEY,
    `desc` VARCHAR(1024),
    type INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_risk_item_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS disk_performance (
    id VARCHAR(64) PRIMARY KEY,
    time BIGINT,
    machine_id VARCHAR(64) NOT NULL,
    device_id VARCHAR(255),
    type VARCHAR(64),
    `desc` VARCHAR(255),
    disk_total BIGINT,
    disk_used BIGINT,
    upload_time BIGINT,
    KEY idx_disk_performance_machine (machine_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS report_setting (
    id VARCHAR(64) PRIMARY KEY,
    less_user VARCHAR(64) NOT NULL,
    email TEXT,
    title VARCHAR(64),
    create_time BIGINT,
    last_scan_time BIGINT,
    time_day VARCHAR(255),
    time VARCHAR(16),
    time_type VARCHAR(16),
    flag TINYINT(1),
    type INT,
    file_type INT,
    KEY idx_report_setting_less_user (less_user)
) DEFAULT CHARSET = utf8mb4;

-- Risk assessment, periodic inspection tasks, baseline checks. node_risk: each node's
-- latest assessment results (score 0-100, ransom / mine 0 low 1 high, weak = weak passwords); the
-- items found are risk_item rows. perceive_*_risk: the risks the agents perceive, per node (levels
-- 1 low, 2 medium, 3 high). task: a tenant's periodic inspections (type: JSON list of the keys of
-- the dictionary rows of type task; node: "all" or a JSON list of node ids; times in epoch ms).
-- Baseline checks: ploy (roots: protection levels, value = their check levels, two characters
-- each; children: the systems, value = node os type), base_line_policy (the items, check point
-- logic comma separated), base_line_check_point, base_line_type, base_line_task and its results.
CREATE TABLE IF NOT EXISTS node_risk (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    score INT,
    ransom INT,
    mine INT,
    weak INT,
    scan_time DATETIME,
    UNIQUE KEY uk_node_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_app_risk (
    id VARCHAR(64) PRIMARY KEY,
    type INT,
    type_name VARCHAR(64),
    name VARCHAR(255),
    chkmethod INT,
    risk_level INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_app_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_health_risk (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    risk_level INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_health_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_net_risk (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    risk_level INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_net_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_virus_risk (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    path VARCHAR(1024),
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_virus_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_vul_risk (
    id VARCHAR(64) PRIMARY KEY,
    vul_id VARCHAR(128),
    name VARCHAR(255),
    vul_level INT,
    risk_level INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_vul_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS task (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64),
    type VARCHAR(255),
    node TEXT,
    time_type VARCHAR(16),
    time_day VARCHAR(255),
    time_time VARCHAR(16),
    desc1 VARCHAR(255),
    less_user VARCHAR(64),
    create_time BIGINT,
    last_scan_time BIGINT,
    KEY idx_task_less_user (less_user)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS ploy (
    id INT PRIMARY KEY,
    parent_id INT NOT NULL,
    name VARCHAR(64),
    value VARCHAR(64),
    params TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_type (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_policy (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    target_id VARCHAR(64),
    ccps_level VARCHAR(8),
    check_point_logic VARCHAR(1024),
    level INT,
    type VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_check_point (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    solution VARCHAR(1024),
    matchoper VARCHAR(8),
    standard VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_task (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64),
    start_time DATETIME,
    end_time DATETIME,
    time_type VARCHAR(16),
    time_day VARCHAR(255),
    time_time VARCHAR(16),
    create_time DATETIME,
    node_ids TEXT,
    poly_ids TEXT,
    less_user VARCHAR(64),
    params TEXT,
    KEY idx_base_line_task_less_user (less_user)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_result (
    id VARCHAR(64) PRIMARY KEY,
    task_id VARCHAR(64) NOT NULL,
    node_id VARCHAR(64) NOT NULL,
    ploy_id INT,
    item_id VARCHAR(64),
    item VARCHAR(255),
    level INT,
    type VARCHAR(64),
    point_id VARCHAR(64),
    result INT,
    result_str VARCHAR(1024),
    KEY idx_base_line_result_task_node (task_id, node_id)
) DEFAULT CHARSET = utf8mb4;

-- The kinds of periodic inspection (/task/task_type), run by TaskJob.
INSERT IGNORE INTO dictionary (id, type, `key`, value) VALUES
    (1201, 'task', 'node', '终端评估'),
    (1202, 'task', 'ransom', '勒索评估'),
    (1203, 'task', 'mine', '挖矿评估'),
    (1204, 'task', 'weak', '弱口令评估');

INSERT IGNORE INTO ploy (id, parent_id, name, value, params) VALUES
    (1, 0, '等保一级', '01', NULL),
    (2, 0, '等保二级', '0102', NULL),
    (3, 0, '等保三级', '010203', NULL),
    (11, 1, 'Windows', '0', NULL),
    (12, 1, 'Linux', '1', NULL),
    (21, 2, 'Windows', '0', NULL),
    (22, 2, 'Linux', '1', NULL),
    (31, 3, 'Windows', '0', NULL),
    (32, 3, 'Linux', '1', NULL);

INSERT IGNORE INTO base_line_type (id, name) VALUES
    ('1', '账户管理'),
    ('2', '口令策略'),
    ('3', '服务配置'),
    ('4', '日志审计');

INSERT IGNORE INTO base_line_policy (id, name, target_id, ccps_level, check_point_logic, level, type) VALUES
    ('W01', '密码最长使用期限', '0', '01', 'W01-1', 4, '2'),
    ('W02', '密码长度最小值', '0', '01', 'W02-1', 4, '2'),
    ('W03', '账户锁定阈值', '0', '02', 'W03-1,and,W03-2', 4, '1'),
    ('W04', '审核登录事件', '0', '03', 'W04-1', 6, '4'),
    ('L01', '口令最长使用期限', '1', '01', 'L01-1', 4, '2'),
    ('L02', '口令最小长度', '1', '01', 'L02-1', 4, '2'),
    ('L03', '禁止root远程登录', '1', '02', 'L03-1', 6, '1'),
    ('L04', '登录失败锁定', '1', '02', '(,L04-1,or,L04-2,)', 4, '1'),
    ('L05', '关闭telnet服务', '1', '02', 'L05-1', 2, '3'),
    ('L06', '开启审计服务', '1', '03', 'L06-1', 6, '4');

INSERT IGNORE INTO base_line_check_point (id, name, solution, matchoper, standard) VALUES
    ('W01-1', 'MaximumPasswordAge', '本地安全策略 > 账户策略 > 密码策略：密码最长使用期限设为90天以内', '<=', '90'),
    ('W02-1', 'MinimumPasswordLength', '本地安全策略 > 账户策略 > 密码策略：密码长度最小值设为8以上', '>=', '8'),
    ('W03-1', 'LockoutBadCount', '本地安全策略 > 账户策略 > 账户锁定策略：账户锁定阈值设为5次以内', '<=', '5'),
    ('W03-2', 'LockoutBadCount', '本地安全策略 > 账户策略 > 账户锁定策略：账户锁定阈值不为0', '!=', '0'),
    ('W04-1', 'AuditLogonEvents', '本地安全策略 > 审核策略：审核登录事件设为成功和失败', '=', '3'),
    ('L01-1', 'PASS_MAX_DAYS', '/etc/login.defs 中 PASS_MAX_DAYS 设为90以内', '<=', '90'),
    ('L02-1', 'PASS_MIN_LEN', '/etc/login.defs 中 PASS_MIN_LEN 设为8以上', '>=', '8'),
    ('L03-1', 'PermitRootLogin', '/etc/ssh/sshd_config 中 PermitRootLogin 设为 no', '=', 'no'),
    ('L04-1', 'pam_tally2 deny', '/etc/pam.d/system-auth 中 pam_tally2 的 deny 设为5以内', '<=', '5'),
    ('L04-2', 'pam_faillock deny', '/etc/pam.d/system-auth 中 pam_faillock 的 deny 设为5以内', '<=', '5'),
    ('L05-1', 'telnet', '停止并禁用 telnet 服务', '!=', 'running'),
    ('L06-1', 'auditd', '启动并启用 auditd 服务', '=', 'running');

-- Content scanning, upgrade and upload services.
-- The censor check's output setting under the fixed lessUser 'censor' (export folder, unit and
-- company named in the exported files, batch number of the last scan started), the files the check
-- found on the nodes, the deployment settings (patch folder of the patch and vulnerability
-- updates) and the Linux drivers of the uploaded driver packages.
CREATE TABLE IF NOT EXISTS censor_output_setting (
    id VARCHAR(64) PRIMARY KEY,
    unit VARCHAR(255),
    company VARCHAR(255),
    less_user VARCHAR(64) NOT NULL,
    path VARCHAR(1024),
    batch INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS censor_result (
    id VARCHAR(64) PRIMARY KEY,
    machine_id VARCHAR(64),
    file_name VARCHAR(1024),
    file_dir VARCHAR(2048),
    hash VARCHAR(255),
    find_time VARCHAR(32),
    create_time VARCHAR(32),
    modify_time VARCHAR(32),
    file_hex TEXT,
    file_size VARCHAR(64),
    sctx VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS deploy_manage (
    id VARCHAR(64) PRIMARY KEY,
    log_path VARCHAR(1024),
    patch_path VARCHAR(1024),
    log_keep_time INT,
    install_path VARCHAR(1024)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS linux_drive (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(1024),
    size VARCHAR(64),
    version VARCHAR(255),
    time BIGINT,
    md5 VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- The 'censor' output setting is read without a null check (start of a scan, export) and only
-- ever updated: one row from the start, as the trace clearing leaves it (no unit, company or path,
-- batch 0). The deployment settings are read the same way by the patch upload: one row, the patch
-- folder agent_update/patchfile below the working directory.
INSERT IGNORE INTO censor_output_setting (id, unit, company, less_user, path, batch)
VALUES ('censor-output-setting', '', '', 'censor', '', 0);
INSERT IGNORE INTO deploy_manage (id, patch_path) VALUES ('deploy-manage', 'agent_update/patchfile');
