package app.res;

// Resource identifiers of type 0x7f08, named after their values.
public final class DrawableIds2 {

  /**
   * As in the 0x7f07 table, each value is its field name read as hex. 0x7f080000 is 2131230720,
   * and adding entry 0x123 (291) gives 2131231011. The type byte 0x08 differs from ResourceIds, so
   * the same entry number in both classes names two distinct IDs.
   */
  public static int res_7f080123 = 2131231011;
  public static int res_7f080182 = 2131231106;
  public static int res_7f080222 = 2131231266;
  public static int res_7f08033e = 2131231550;
  public static int res_7f080126 = 2131231014;
  public static int res_7f080183 = 2131231107;
  public static int res_7f080224 = 2131231268;
  public static int res_7f08033f = 2131231551;
  public static int res_7f08012f = 2131231023;
  public static int res_7f080184 = 2131231108;
  public static int res_7f080225 = 2131231269;
  public static int res_7f080340 = 2131231552;
  public static int res_7f080130 = 2131231024;
  public static int res_7f080185 = 2131231109;
  public static int res_7f080226 = 2131231270;
  public static int res_7f080341 = 2131231553;
  public static int res_7f080137 = 2131231031;
  public static int res_7f080186 = 2131231110;
  public static int res_7f080227 = 2131231271;
  public static int res_7f080342 = 2131231554;
  public static int res_7f080138 = 2131231032;
  public static int res_7f080187 = 2131231111;
  public static int res_7f08022b = 2131231275;
  public static int res_7f080343 = 2131231555;
  public static int res_7f080139 = 2131231033;
  public static int res_7f080188 = 2131231112;
  public static int res_7f08022c = 2131231276;
  public static int res_7f080344 = 2131231556;
  public static int res_7f08013a = 2131231034;
  public static int res_7f08018b = 2131231115;
  public static int res_7f080235 = 2131231285;
  public static int res_7f080345 = 2131231557;
  public static int res_7f08013b = 2131231035;
  public static int res_7f080190 = 2131231120;
  public static int res_7f080236 = 2131231286;
  public static int res_7f080346 = 2131231558;
  public static int res_7f08013c = 2131231036;
  public static int res_7f080191 = 2131231121;
  public static int res_7f08023a = 2131231290;
  public static int res_7f080349 = 2131231561;
  public static int res_7f08013d = 2131231037;
  public static int res_7f080192 = 2131231122;
  public static int res_7f08023d = 2131231293;
  public static int res_7f080352 = 2131231570;
  public static int res_7f08013e = 2131231038;
  public static int res_7f080193 = 2131231123;
  public static int res_7f08023e = 2131231294;
  public static int res_7f080353 = 2131231571;
  public static int res_7f08013f = 2131231039;
  public static int res_7f08019a = 2131231130;
  public static int res_7f08023f = 2131231295;
  public static int res_7f080356 = 2131231574;
  public static int res_7f080140 = 2131231040;
  public static int res_7f08019c = 2131231132;
  public static int res_7f080241 = 2131231297;
  public static int res_7f080357 = 2131231575;
  public static int res_7f080142 = 2131231042;
  public static int res_7f08019f = 2131231135;
  public static int res_7f080242 = 2131231298;
  public static int res_7f080358 = 2131231576;
  public static int res_7f080143 = 2131231043;
  public static int res_7f0801a0 = 2131231136;
  public static int res_7f080246 = 2131231302;
  public static int res_7f08035a = 2131231578;
  public static int res_7f080144 = 2131231044;
  public static int res_7f0801a1 = 2131231137;
  public static int res_7f08024b = 2131231307;
  public static int res_7f08035d = 2131231581;
  public static int res_7f080145 = 2131231045;
  public static int res_7f0801a7 = 2131231143;
  public static int res_7f08024c = 2131231308;
  public static int res_7f080361 = 2131231585;
  public static int res_7f080146 = 2131231046;
  public static int res_7f0801a9 = 2131231145;
  public static int res_7f08024d = 2131231309;
  public static int res_7f080363 = 2131231587;
  public static int res_7f080147 = 2131231047;
  public static int res_7f0801ad = 2131231149;
  public static int res_7f08024e = 2131231310;
  public static int res_7f080364 = 2131231588;
  public static int res_7f080148 = 2131231048;
  public static int res_7f0801ae = 2131231150;
  public static int res_7f080250 = 2131231312;
  public static int res_7f080366 = 2131231590;
  public static int res_7f080149 = 2131231049;
  public static int res_7f0801af = 2131231151;
  public static int res_7f080251 = 2131231313;
  public static int res_7f080367 = 2131231591;
  public static int res_7f08014a = 2131231050;
  public static int res_7f0801b9 = 2131231161;
  public static int res_7f080252 = 2131231314;
  public static int res_7f080373 = 2131231603;
  public static int res_7f08014b = 2131231051;
  public static int res_7f0801c9 = 2131231177;
  public static int res_7f080256 = 2131231318;
  public static int res_7f080374 = 2131231604;
  public static int res_7f08014c = 2131231052;
  public static int res_7f0801cb = 2131231179;
  public static int res_7f080257 = 2131231319;
  public static int res_7f08037a = 2131231610;
  public static int res_7f08014d = 2131231053;
  public static int res_7f0801d7 = 2131231191;
  public static int res_7f080258 = 2131231320;
  public static int res_7f08037c = 2131231612;
  /**
   * The order is not sorted. Entries such as 0x0083 appear after 0x037c, so code must not rely on
   * field order or on binary search over these values.
   */
  public static int res_7f080083 = 2131230851;
  public static int res_7f08014e = 2131231054;
  public static int res_7f0801d8 = 2131231192;
  public static int res_7f080259 = 2131231321;
  public static int res_7f080084 = 2131230852;
  public static int res_7f08014f = 2131231055;
  public static int res_7f0801d9 = 2131231193;
  public static int res_7f08025c = 2131231324;
  public static int res_7f080085 = 2131230853;
  public static int res_7f080150 = 2131231056;
  public static int res_7f0801e1 = 2131231201;
  public static int res_7f08025d = 2131231325;
  public static int res_7f080086 = 2131230854;
  public static int res_7f080151 = 2131231057;
  public static int res_7f0801e4 = 2131231204;
  public static int res_7f080261 = 2131231329;
  public static int res_7f08008c = 2131230860;
  public static int res_7f080152 = 2131231058;
  public static int res_7f0801e5 = 2131231205;
  public static int res_7f08026a = 2131231338;
  public static int res_7f08008d = 2131230861;
  public static int res_7f080153 = 2131231059;
  public static int res_7f0801ec = 2131231212;
  public static int res_7f08026b = 2131231339;
  public static int res_7f080090 = 2131230864;
  public static int res_7f080154 = 2131231060;
  public static int res_7f0801ed = 2131231213;
  public static int res_7f080273 = 2131231347;
  public static int res_7f080091 = 2131230865;
  public static int res_7f080155 = 2131231061;
  public static int res_7f0801ee = 2131231214;
  public static int res_7f080276 = 2131231350;
  public static int res_7f080095 = 2131230869;
  public static int res_7f080156 = 2131231062;
  public static int res_7f0801ef = 2131231215;
  public static int res_7f080277 = 2131231351;
  public static int res_7f080096 = 2131230870;
  public static int res_7f080157 = 2131231063;
  public static int res_7f0801f4 = 2131231220;
  public static int res_7f080278 = 2131231352;
  /**
   * All values here share the prefix 0x7f08, so they fall between 2131230720 and 2131296255. For
   * example, 0x00c5 (197) gives 2131230917.
   */
  public static int res_7f0800c5 = 2131230917;
  public static int res_7f080158 = 2131231064;
  public static int res_7f0801f6 = 2131231222;
  public static int res_7f080279 = 2131231353;
  public static int res_7f0800f2 = 2131230962;
  public static int res_7f080159 = 2131231065;
  public static int res_7f0801ff = 2131231231;
  public static int res_7f08027a = 2131231354;
  public static int res_7f0800f3 = 2131230963;
  public static int res_7f08015a = 2131231066;
  public static int res_7f080202 = 2131231234;
  public static int res_7f080280 = 2131231360;
  public static int res_7f080104 = 2131230980;
  public static int res_7f08015b = 2131231067;
  public static int res_7f080204 = 2131231236;
  public static int res_7f080281 = 2131231361;
  public static int res_7f080110 = 2131230992;
  public static int res_7f08015c = 2131231068;
  public static int res_7f080205 = 2131231237;
  public static int res_7f08028d = 2131231373;
  public static int res_7f080113 = 2131230995;
  public static int res_7f08015d = 2131231069;
  public static int res_7f080206 = 2131231238;
  public static int res_7f08028e = 2131231374;
  public static int res_7f080114 = 2131230996;
  public static int res_7f08015e = 2131231070;
  public static int res_7f080207 = 2131231239;
  public static int res_7f08028f = 2131231375;
  public static int res_7f080115 = 2131230997;
  public static int res_7f08015f = 2131231071;
  public static int res_7f080208 = 2131231240;
  public static int res_7f080290 = 2131231376;
  public static int res_7f080116 = 2131230998;
  public static int res_7f080165 = 2131231077;
  public static int res_7f08020b = 2131231243;
  public static int res_7f080291 = 2131231377;
  public static int res_7f080117 = 2131230999;
  public static int res_7f080166 = 2131231078;
  public static int res_7f08020f = 2131231247;
  /**
   * Entry numbers have gaps, such as 0x0291 followed by 0x02f2. Missing entries are simply not
   * declared here, and a gap does not mean an ID is reserved.
   */
  public static int res_7f0802f2 = 2131231474;
  public static int res_7f08011c = 2131231004;
  public static int res_7f080167 = 2131231079;
  public static int res_7f080210 = 2131231248;
  public static int res_7f080310 = 2131231504;
  public static int res_7f08011d = 2131231005;
  public static int res_7f08016b = 2131231083;
  public static int res_7f080211 = 2131231249;
  public static int res_7f080312 = 2131231506;
  public static int res_7f08011e = 2131231006;
  public static int res_7f08017a = 2131231098;
  public static int res_7f080216 = 2131231254;
  public static int res_7f080315 = 2131231509;
  public static int res_7f08011f = 2131231007;
  public static int res_7f08017b = 2131231099;
  public static int res_7f080217 = 2131231255;
  /**
   * Since these fields are mutable statics, a write anywhere changes the value for every reader in
   * the process.
   */
  public static int res_7f080316 = 2131231510;
  public static int res_7f080120 = 2131231008;
  public static int res_7f08017d = 2131231101;
  public static int res_7f08021a = 2131231258;
  public static int res_7f080319 = 2131231513;
  public static int res_7f080122 = 2131231010;
  public static int res_7f080180 = 2131231104;
  public static int res_7f08021e = 2131231262;
  public static int res_7f08031b = 2131231515;
}
