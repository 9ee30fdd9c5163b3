package app.res;

// Resource identifiers of type 0x7f07, named after their values.
public final class ResourceIds {

  /**
   * Each value equals the hex in its field name, read as the usual Android resource ID layout of
   * package byte, type byte and 16-bit entry index. For example, 0x7f0700d5 is 0x7f070000
   * (2131165184) plus entry 0xd5 (213), which gives 2131165397. Any edited value must stay equal
   * to its name, or lookups through the name reach a different resource.
   */
  public static int res_7f0700d5 = 2131165397;
  /**
   * The fields are not kept in numeric order, so a new one can go anywhere. Names are still
   * unique, so the same entry must not be declared twice.
   */
  public static int res_7f07038f = 2131166095;
  public static int res_7f0700d6 = 2131165398;
  public static int res_7f070392 = 2131166098;
  public static int res_7f0700d7 = 2131165399;
  public static int res_7f070394 = 2131166100;
  public static int res_7f0700d9 = 2131165401;
  public static int res_7f070396 = 2131166102;
  public static int res_7f0700da = 2131165402;
  public static int res_7f070397 = 2131166103;
  public static int res_7f0700e2 = 2131165410;
  public static int res_7f07039d = 2131166109;
  public static int res_7f07011c = 2131165468;
  public static int res_7f07039e = 2131166110;
  public static int res_7f07011f = 2131165471;
  public static int res_7f0703a1 = 2131166113;
  public static int res_7f070121 = 2131165473;
  public static int res_7f0703a2 = 2131166114;
  public static int res_7f070123 = 2131165475;
  public static int res_7f070409 = 2131166217;
  public static int res_7f070124 = 2131165476;
  public static int res_7f07040c = 2131166220;
  public static int res_7f070125 = 2131165477;
  public static int res_7f07040d = 2131166221;
  public static int res_7f070137 = 2131165495;
  public static int res_7f070411 = 2131166225;
  public static int res_7f070138 = 2131165496;
  public static int res_7f070412 = 2131166226;
  public static int res_7f070139 = 2131165497;
  public static int res_7f070415 = 2131166229;
  public static int res_7f070143 = 2131165507;
  public static int res_7f070513 = 2131166483;
  public static int res_7f070145 = 2131165509;
  public static int res_7f070517 = 2131166487;
  public static int res_7f070146 = 2131165510;
  public static int res_7f07051c = 2131166492;
  public static int res_7f070148 = 2131165512;
  public static int res_7f070526 = 2131166502;
  public static int res_7f07014a = 2131165514;
  public static int res_7f070530 = 2131166512;
  public static int res_7f07014b = 2131165515;
  public static int res_7f070534 = 2131166516;
  public static int res_7f070165 = 2131165541;
  public static int res_7f070536 = 2131166518;
  public static int res_7f070166 = 2131165542;
  public static int res_7f070537 = 2131166519;
  public static int res_7f07016c = 2131165548;
  public static int res_7f070538 = 2131166520;
  public static int res_7f070170 = 2131165552;
  public static int res_7f070539 = 2131166521;
  public static int res_7f070174 = 2131165556;
  public static int res_7f07053a = 2131166522;
  /**
   * All IDs here share the 0x7f07 prefix, so they lie between 2131165184 and 2131230719. An entry
   * such as 0x006d (109) gives 2131165293. A value outside that span would carry a different type
   * byte.
   */
  public static int res_7f07006d = 2131165293;
  public static int res_7f070183 = 2131165571;
  public static int res_7f070540 = 2131166528;
  public static int res_7f070070 = 2131165296;
  public static int res_7f070184 = 2131165572;
  public static int res_7f07055a = 2131166554;
  public static int res_7f070071 = 2131165297;
  public static int res_7f070185 = 2131165573;
  public static int res_7f07055d = 2131166557;
  public static int res_7f070072 = 2131165298;
  public static int res_7f070186 = 2131165574;
  public static int res_7f07055e = 2131166558;
  public static int res_7f070077 = 2131165303;
  public static int res_7f0701b4 = 2131165620;
  public static int res_7f07055f = 2131166559;
  public static int res_7f070078 = 2131165304;
  public static int res_7f0701ba = 2131165626;
  public static int res_7f070574 = 2131166580;
  public static int res_7f070079 = 2131165305;
  public static int res_7f0701bf = 2131165631;
  public static int res_7f07057e = 2131166590;
  public static int res_7f07007c = 2131165308;
  public static int res_7f0701c0 = 2131165632;
  public static int res_7f070580 = 2131166592;
  public static int res_7f07007d = 2131165309;
  public static int res_7f0701c1 = 2131165633;
  public static int res_7f07058e = 2131166606;
  public static int res_7f070096 = 2131165334;
  public static int res_7f0701c4 = 2131165636;
  public static int res_7f070590 = 2131166608;
  public static int res_7f070099 = 2131165337;
  public static int res_7f0701c6 = 2131165638;
  public static int res_7f070593 = 2131166611;
  public static int res_7f07009c = 2131165340;
  /**
   * The fields are static but not final. They are not compile-time constants, so they cannot be
   * used as switch case labels, and any code can reassign them at run time.
   */
  public static int res_7f070356 = 2131166038;
  public static int res_7f07059c = 2131166620;
  public static int res_7f07009d = 2131165341;
  public static int res_7f070357 = 2131166039;
  public static int res_7f0705a8 = 2131166632;
  public static int res_7f07009e = 2131165342;
  public static int res_7f07035b = 2131166043;
  public static int res_7f0705a9 = 2131166633;
  public static int res_7f0700a9 = 2131165353;
  public static int res_7f070361 = 2131166049;
  public static int res_7f0705aa = 2131166634;
  public static int res_7f0700aa = 2131165354;
  public static int res_7f070362 = 2131166050;
  public static int res_7f0705ab = 2131166635;
  public static int res_7f0700ac = 2131165356;
  public static int res_7f07037a = 2131166074;
  public static int res_7f0705c3 = 2131166659;
  public static int res_7f0700ae = 2131165358;
  public static int res_7f07037d = 2131166077;
  public static int res_7f0705c5 = 2131166661;
  public static int res_7f0700af = 2131165359;
  public static int res_7f070384 = 2131166084;
  public static int res_7f0705c6 = 2131166662;
  public static int res_7f0700b0 = 2131165360;
  public static int res_7f07037b = 2131166075;
  public static int res_7f0705ce = 2131166670;
  public static int res_7f0700b1 = 2131165361;
  public static int res_7f07037c = 2131166076;
  public static int res_7f0705d5 = 2131166677;
  public static int res_7f0700b5 = 2131165365;
  public static int res_7f070386 = 2131166086;
  public static int res_7f0705d6 = 2131166678;
  public static int res_7f0700b6 = 2131165366;
  public static int res_7f070389 = 2131166089;
  public static int res_7f0705d7 = 2131166679;
  public static int res_7f0700b7 = 2131165367;
  public static int res_7f070387 = 2131166087;
  public static int res_7f0705d8 = 2131166680;
  public static int res_7f0700bc = 2131165372;
  public static int res_7f07038a = 2131166090;
  public static int res_7f0700be = 2131165374;
  public static int res_7f07038d = 2131166093;
}
