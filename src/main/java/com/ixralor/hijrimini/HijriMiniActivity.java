/*
 * Drives the main screen of a calendar app: the user picks a Gregorian date on three wheels, and
 * the activity shows that date's Hijri date, the age measured from it, the Moon's illumination and
 * phase picture, the nearby new, full and quarter moons, and sunrise and sunset for a stored
 * location. The selected date lives in the fields yy, mm and dd. datePikerSetup loads them from
 * the wheels and the display methods read them. moonPhasesDaybyDay fills per-day phase names that
 * putCurrent later indexes by dd, so it must run before moonPhaseTextDisplay. A user offset kept
 * in valueSet is saved in shared preferences and passed to most Hijri date requests. A single
 * location fix is saved to preferences and feeds the sunrise calculation, and a random timer after
 * a restart can open a review prompt.
 */
package com.ixralor.hijrimini;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixralor.animation.ActivitySwitcher;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.NumericWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class HijriMiniActivity extends Activity implements DialogInterface.OnClickListener {

	/* Synodic month (new Moon to new Moon), in days */
	private static final double MOON_PHASE_LENGTH = 29.530588853;

	/**
	 * Default preferences hold the Hijri offset under adjustvaluem and the last location fix under
	 * locationLat, locationLon and accuracy, all written by this class.
	 */
	SharedPreferences app_preferences;

	/**
	 * Indexed by the 0-based Calendar month, so January is index 0; used for the month wheel and
	 * for the new and full moon date texts.
	 */
	String[] months = { "January", "February", "March", "April", "May", "June",
			"July", "August", "September", "October", "November", "December" };

	/**
	 * Static, so the loaded faces stay reachable from other classes; tfForMoon is applied in
	 * initLayout to the date, age and phase labels.
	 */
	public static Typeface tfForHijriMonth, tfForMoon;

	/**
	 * Per-day arrays rebuilt by moonPhasesDaybyDay with one slot per day of the shown month, where
	 * index i is day i + 1; being static, they are shared by every instance.
	 */
	private static int[] dayText;
	private static int[] monthText;
	private static int[] yearText;
	private static String[] moonPhaseDate;
	private static String[] moonPhaseText;
	private boolean gps_enabled;

	/* Image Resources for moon-phases. */
	private static final int[] IMAGE_LOOKUP = { R.drawable.moon0, // (0/30) New Moon
			R.drawable.moon1, // (1/30)
			R.drawable.moon2, // (2/30)
			R.drawable.moon3, // (3/30)
			R.drawable.moon4, // (4/30)
			R.drawable.moon5, // (5/30)
			R.drawable.moon6, // (6/30)
			R.drawable.moon7, // (7/30)
			R.drawable.moon8, // (8/30)

			R.drawable.moon9, // (9/30)
			R.drawable.moon10, // (10/30)
			R.drawable.moon11, // (11/30)
			R.drawable.moon12, // (12/30)
			R.drawable.moon13, // (13/30)
			R.drawable.moon14, // (14/30)
			R.drawable.moon15, // (15/30) Full Moon
			R.drawable.moon16, // (16/30)
			R.drawable.moon17, // (17/30)
			R.drawable.moon18, // (18/30)
			R.drawable.moon19, // (19/30)

			R.drawable.moon20, // (20/30)
			R.drawable.moon21, // (21/30)
			R.drawable.moon22, // (22/30)
			R.drawable.moon23, // (23/30)
			R.drawable.moon24, // (24/30)
			R.drawable.moon25, // (25/30)
			R.drawable.moon26, // (26/30)
			R.drawable.moon27, // (27/30)
			R.drawable.moon28, // (28/30)
			R.drawable.moon29, // (29/30)
			R.drawable.moon29, // (30/30)
			
	};

	/**
	 * Same 31-slot layout as IMAGE_LOOKUP, indexed by the Moon's age in whole days; setMoonImage
	 * always picks the background from this table.
	 */
	private static final int[] bg_LOOKUP = { R.drawable.bg0, // (0/30)
			R.drawable.bg1, // (1/30)
			R.drawable.bg2, // (2/30)
			R.drawable.bg3, // (3/30)
			R.drawable.bg4, // (4/30)
			R.drawable.bg5, // (5/30)
			R.drawable.bg6, // (6/30)
			R.drawable.bg7, // (7/30)
			R.drawable.bg8, // (8/30)

			R.drawable.bg9, // (9/30)
			R.drawable.bg10, // (10/30)
			R.drawable.bg11, // (11/30)
			R.drawable.bg12, // (12/30)
			R.drawable.bg13, // (13/30)
			R.drawable.bg14, // (14/30)
			R.drawable.bg15, // (15/30)
			R.drawable.bg16, // (16/30)
			R.drawable.bg17, // (17/30)
			R.drawable.bg18, // (18/30)
			R.drawable.bg19, // (19/30)

			R.drawable.bg20, // (20/30)
			R.drawable.bg21, // (21/30)
			R.drawable.bg22, // (22/30)
			R.drawable.bg23, // (23/30)
			R.drawable.bg24, // (24/30)
			R.drawable.bg25, // (25/30)
			R.drawable.bg26, // (26/30)
			R.drawable.bg27, // (27/30)
			R.drawable.bg28, // (28/30)
			R.drawable.bg29, // (29/30)
			R.drawable.bg29, // (30/30)

	};

	/** is it at the first quarter? */
	public static final boolean FIRSTQUARTER = false;

	/** is it at the last quarter? */
	public static final boolean LASTQUARTER = true;
	private ImageView apps_info, moonImage;
	private ImageView imgBackground;
	private Button btnToday, btnSetDate, btnHadd, btnHsub;
	private TextView age, islamicAge, illumination_text, darkness_text,
			fullmoon_text, newmoon_text, txtquatermoon, moonphasetitle_text,
			moonphasedate_text, hijri_date, islamicAgeLabel, EnglishAgeLabel;
	protected RelativeLayout canvas_layout;
	TextView tvSunSetTime, tvSunRiseTime;
	/**
	 * The selected date, treated as a birth date, and the current moment; NormalAge fills both and
	 * hands them to DateDifference.
	 */
	Calendar dateOfYourBirth, today_forage;
	WheelView month, year, day;

	/**
	 * Hijri offset, kept within 0 to 2 by the button handlers, static, loaded from preferences in
	 * onCreate and saved in onDestroy.
	 */
	static int valueSet = 0;
	/**
	 * Last illumination percentage stored by moonPhasesDaybyDay; a value lower than the current
	 * percentage is read as a waxing Moon.
	 */
	int previousvalue = 0;

	/**
	 * True once onRestart has started counter, so cancel is only called on a timer that exists.
	 */
	boolean runCounter = false;
	MyCount counter;

	/**
	 * Static and never written to preferences, so the review opt-out lasts only while the process
	 * lives.
	 */
	public static boolean askme = false;

	/** Current date by default */
	public int yy, mm, dd, h, m, s;
	public static final int P = 1;
	public static final int PL = 0;
	public static final int F = 3;
	public static final int FL = 2;
	public static final int N = 5;
	public static final int NL = 4;
	public static final int Q = 7;
	public static final int QL = 6;
	/**
	 * Month index 0 to 11 and day of the last applied date; ChangeIndex is the MosqueText row sent
	 * to the next screen.
	 */
	private int ChangeIndex = 0, ChangeIndexDay = 0;
	int indexposition = 0;
	int width, height;
	/**
	 * MosqueText column, 0 for days 1 to 15 and 1 otherwise, set by setCalendarImage.
	 */
	int arrayindex = 0;
	String mooninformation = "Moon information is added here";
	String pc = "";

	String[] op = null;

	/* Moon phase details */

	long fullTime = 0;
	/**
	 * Times in milliseconds of the full and new moon last found by moonPhaseTextDisplay.
	 */
	long newTime = 0;
	/**
	 * Phase angle in radians from PhaseOfMoon, 0 at new and PI at full as putCurrent reads it;
	 * several methods overwrite it, so its value is the one from the most recent call.
	 */
	private double moonphase;
	int indent = 0;
	int lineSpace = 0;
	int tab = 0;
	String pl = "Sun-Moon-Earth angle (radians):";
	String fl = "Full at:";
	String nl = "New at:";
	String newMoonDate, fullMoonDate;
	private LocationManager locManager;
	/**
	 * One listener serves both providers, so a single removeUpdates call stops both.
	 */
	private LocationListener locListener = new MyLocationListener();
	private boolean network_enabled;

	/**
	 * Frame id per day of the shown month, replaced with a right-sized array on every
	 * moonPhasesDaybyDay call.
	 */
	private Integer[] imageDataList = new Integer[30];

	int xmax = -2, xmin = 0, ymax = 2, ymin = 0;

	/**
	 * Twelve rows, one per Gregorian month index 0 to 11, with two texts each: column 0 for days 1
	 * to 15 and column 1 for later days, picked by ChangeIndex and arrayindex.
	 */
	final String MosqueText[][]={{"Name:\nBlue Mosque."+
			"\nLocation:\nMazaar e Sharif, Afganistan."+
			"\nBuilt-in:\n12th Century."+
			"\n\nUnique Point:\nMazar-I-Sharif is an outstanding example of classic Islamic architecture, every inch covered with"+
			" gleaming cobalt blue and turquoise tiles inscribed with verses from the Qur`an. ",
			
			"Name:\nAl Aqsa Masjid, Israel."+
			"\nLocation:\nOld City, Jerusalem."+
			"\nSize:\n35,000 square metres."+
			"\nCapacity:\n5,000."+
			"\nBuilt-in:\n705"+
			"\n\nUnique Point:\nThe third holiest site in Sunni Islam."},
			
			{"Name:\nAl-Azhar Mosque."+
					"\nLocation:\nCairo, Egypt."+
					"\nSize:\n7,800 square meters."+
					"\nCapacity:\n20,000 people." +
					"\nBuilt-in:\n970."+
					"\n\nUnique Point:\nIt was the first mosque established in Cairo, a city that has since gained the nickname " +
					"the city of a thousand minarets - It claims to be the oldest Islamic university in the world - " +
					"the most prestigious school of Islamic law, and its scholars are seen as the highest scholars"+
					" in the Muslim world." ,
					
					"Name:\nAl-Fateh Mosque"+
					"\nLocation:\nManama,\u00a0Bahrain"+
					"\nSize:\n30,000 square metres."+
					"\nCapacity:\n7,000"+
					"\nBuilt-in:\n1987"+
					"\n\nUnique Point:\nThe worlds largest fibre glass dome ." },
					
					{"Name:\nBadshahi Mosque."+
							"\nLocation:\nLahore, Pakistan."+
							"\nSize:\n29,867 square meters."+
							"\nCapacity:\n100,000 people."+
							"\nBuilt-in:\n1671 -1673"+
							"\n\nUnique Point:\nThe word 'Badshahi' refers to Royal, therefore Royal Mosque built by Mughal Emperor Aurangzeb." ,
							
							"Name:\nBaitul Mukarram."+
							"\nLocation:\nDhaka, Bangladesh."+
							"\nSize:\n2,694.15 square meters."+
							"\nCapacity:\n40,000." +
							"\nBuilt-in:\n27 January 1960."+
							"\n\nUnique Point:\nOne of the top 10 largest mosques in the World."},
							
							{"Name:\nBirmingham Central Mosque."+
									"\nLocation:\nBirmingham, England."+
									"\nCapacity:\n3,500 people."+
									"\nBuilt-in:\n1969."+
									"\n\nUnique Point:\nThe largest mosque in Western Europe ." ,
									
									"Name:\nCrystal Mosque"+
									"\nLocation:\nWan Man, Terengganu, Malaysia"+
									"\nSize: 2,147 square meters."+
									"\nCapacity:\n700"+
									"\nBuilt-in:\n2006"+
									"\n\nUnique Point:\nThe first smart mosque which constructed by steel and glass and has been " +
									"equipped with IT facilities and WiFi coverage. "},
									
									{"Name:\nDearborn Mosque."+
											"\nLocation:\nDearborn, Michigan, United States."+
											"\nSize:\n4,460 square meters."+
											"\nCapacity:\n2,000 people"+
											"\nBuilt-in:\n1937 ." ,
											
											"Name:\nAuburn Gallipoli Mosque"+
											"\nLocation:\nAuburn (Sydney) Australia."+
											"\nSize:\n4,000 square meters."+
											"\nCapacity:\n800"+
											"\nBuilt-in: 3rd of November 1979."},
											
											{"Name:\nDuisburg Merkez Mosque."+
													"\nLocation:\nDuisborg, Germany."+
													"\nCapacity:\n1,200"+
													"\nBuilt-in:\n2008"+
													"\n\nUnique Point:\nThe Germany's biggest mosque." ,
													
													"Name:\nGreat Mosque of Xi'an"+
													"\nLocation:\nShaanxi, China."+
													"\nSize:\n12,000 square meters Main (Pray Hall takes an area of about 1,300 square meters)"+
													"\nCapacity:\n1,000"+
													"\nBuilt-in:\n1368-1398"+
													"\n\nUnique Point:\nThe Great Mosque of Xi'an is completely Chinese in its " +
													"construction and architectural style, except for some Arabic lettering and decorations."},
													
													{"Name:\nGreat Mosque of Djenne."+
															"\nLocation:\nMali Djenne, Mali."+
															"\nSize:\n5625 square meters."+
															"\nBuilt-in:\n13th century."+
															"\n\nUnique Point:\nThe largest mud brick or adobe building in the world. " ,
															
															"Name:\nHassan II Mosque."+
															"\nLocation:\nCasablanca, Morocco."+
															"\nSize:\n90,000 square meters."+
															"\nCapacity:\n105,000 (25,000 indoors, additional 80,000 on Mosque's grounds)."+
															"\nBuilt-in:\n 12 July 1986"+
															"\n\nUnique Point:\nIt is the third largest mosque in the World and has the highest-minaret " +
															"anywhere in the Muslim world standing at 210 meters."},
															
															{"Name:\nIstiqlal Mosque."+
																	"\nLocation:\nJakarta, Indonesia."+
																	"\nCapacity:\n120,000 people."+
																	"\nBuilt-in:\n1978."+
																	"\n\nUnique Point:\nThe largest mosque in Indonesia and South East Asia." ,
																	
																	"Name:\nJama Masjid."+
																	"\nLocation:\nNew Delhi, India."+
																	"\nSize:\n8,058 square meters."+
																	"\nCapacity:\n85,000 people."+
																	"\nBuilt-in:\n1644"+
																	"\n\nUnique Point:\nThe mosque was built on top of a small hill Mughal Emperor Shah Jahan. The original name of the mosque is Masjid-i- Jahan-Numa which means 'the Mosque Commanding a View of the World'."},
																	
																	{"Name:\nKing Fahad Islamic Cultural Center."+
																			"\nLocation:\nBuenos Aires, Argentina."+
																			"\nSize:\n34,000 square meters."+
																			"\nCapacity:\n1,200 men and 400 women."+
																			"\nBuilt-in:\n1998"+
																			"\n\nUnique Point:\nThe largest Mosque in Latin America." ,
																			
																			"Name:\nMasjid Al Harem"+
																			"\nLocation:\nMecca, Saudi Arabia"+
																			"\nSize:\n356,800 square metres."+
																			"\nCapacity:\n900,000 (increased to 4,000,000 during the hajj period)."+
																			"\nBuilt-in:\n638 ."+
																			"\n\nUnique Point:\nThe largest mosque in the world."},
																			
																			{"Name:\nMasjid Nabawi."+
																					"\nLocation:\nMedina, Saudi Arabia."+
																					"\nSize:\n8,461.61 square meters"+
																					"\nCapacity:\n600,000 (increased to 1,000,000 during the hajj period)"+
																					"\nBuilt-in:\n622"+
																					"\n\nUnique Point:\nThe second mosque built in history and one of the largest mosques in the world. " ,
																					
																					"Name:\nQolsarif Mosque"+
																					"\nLocation:\nKazan, Russia"+
																					"\nBuilt-in:\n16th century"+
																					"\n\nUnique Point:\nThe largest mosque in Russia, and in Europe outside of Istanbul."},
																					
																					{"Name:\nSultan Ahmed Masjid."+
																							"\nLocation:\nIstanbul, Turkey."+
																							"\nSize:\n4,608 square meters."+
																							"\nCapacity:\n10,000 people."+
																							"\nBuilt-in:\n1609 to 1616"+
																							"\n\nUnique Point:\nThe only mosque in Istanbul with 6 minarets. The wall of its interior are adorned with  "+
																							"blue tiles, the mosque is popularly known as the Blue Mosque." ,
																							
																							"Name:\nMasjid Sultan"+
																							"\nLocation:\nRochor Planning Area, Singapore."+
																							"\nSize:\n4,109 square meters,"+
																							"\nBuilt-in:\n1824 to 1826. "+
																							"\n\nUnique Point:\nThe national mosque of Singapore."},
																							
																							{"Name:\nSultan Omar Ali Saifuddin Mosque."+
																									"\nLocation:\nBandar Seri Begawan, Brunei."+
																									"\nSize:\n1,797.67 square meters."+
																									"\nCapacity:\n3,000 people"+
																									"\nBuilt-in:\n4th February 1954"+
																									"\n\nUnique Point:\nThe most beautiful mosques in the Asia Pacific (Royal Mosque)." ,																								
																									"Name:\nDamascus, Syria."+
																									"\nLocation:\nUmayyad Mosque"+
																									"\nSize:\n4,000 square meters."+
																									"\nBuilt-in:\n706 to 715 for the current mosque (The spot where the mosque " +
																									"now stands was originally a temple dedicated to the idol Hadad in the Aramaean era about 3000 years ago. )"+
																									"\n\nUnique Point:\nOne of the largest and oldest mosques in the world." }, };
	
	
	
	
	/**
	 * Twelve texts, one per month of the Islamic year in order, sent whole to
	 * HijriMonthScrollViewActivity.
	 */
	final String[] evnText ={
			"Muharram"+
"\n(Means: Forbidden (Haram))"+
"\nFirst month of Islamic year."+
"\n\nIt is the second most sacred month."+
"\nAdam (A.S) was born in this month and entered the Paradise on 10th of Muharram."+
"\n----*----"+
"\n10th of Muharram (called Ashura) is the day when Musa (A.S) crossed the Red Sea."+
"\n----*----"+
"\nA month to remember on behalf of Husyn Ibn Ali, the grandson of Muhammad S.A.W."+
"\n----*----"+
"\nIn this month Husyn's some family members were killed including 72 other people" +
" during a battle with Yazid's Army."+
"\n----*----"+
"\nIn this month, fighting is considered haram."+
"\n----*----"+
"\nMuharram is the second most sacred month because most of our beloved Prophets were saved from many troubles in this month." +
"\n***",

"Safar"+
"\n(Means: Whistling of the wind)"+
"\nSecond month of Islamic year."+
"\n\n Hazrat Ali married Prophet S.A.W's daughter Hazrat Fatima (R.A)."+
"\n----*----"+
"\nKhubaib Ibn Adey (R.A) was martyred in Mekkah."+
"\n***",

"Rabi-Al-Awaal"+
"\n(Means: The first month of spring)"+
"\nThird month of Islamic year."+
"\n\nThe Holy Prophet Muhammad (S.A.W) was born in this month."+
"\n----*----"+
"\nThe Holy Prophet Muhammad (S.A.W) migrated from Mekkah to Madina."+
"\n----*----"+
"\nRuqaya (R.A) the daughter of Prophet Muhammad (S.A.W) was born in this month."+
"\n----*----"+
"\nWife of Prophet Muhammad (S.A.W), Hazrat Zainab (R.A), passed away."+
"\n***",

"Rabi-Al-Thani"+
"\n(Means: The second month of spring)"+
"\nForth month of Islamic year."+
"\n\nHazrat Khuaja Nizamuddin passed away in this month. Also, Hazrat Sheikh Abdul Qadir Jilanee " +
 "passed away at the age of 90."+
 "\n----*----"+
 "\nIn this month, Muslims all over the world give charity to the poor in the name of Prophet Muhammad " +
 "(S.A.W) and the Aulia of Allah (S.W.T)."+
 "\n***", 
 
 
 "Jummad-Al\u2013Awwal"+
 "\n(Means: Dry/First month of Summer)"+
 "\nFifth month of Islamic year."+
 "\n\nA battle took place on 8 A.H and was named after a famous city in Syria, Moota. Prophet Muhammad (S.A.W) never participated in this battle. " +
 "Hazrat Zaid Haritha was one of the appointed Generals by the Prophet Muhammad (S.A.W) " +
 "for the Battle. In the same Battle, Hazrat Khalid Ibn Wahid, another General appointed by " +
 "the Prophet Muhammad (S.A.W) was proclaimed as being One of the swords of Allah (S.W.T)." +
 "\n----*----"+
 "\nThe Prophet Muhammad (S.A.W) married his first wife, Hazrat Khadijah (R.A) 15 years prior " +
		 "to the prophecy."+
 "\n----*----"+
 "\nThe Prophet Muhammad (S.A.W)'s grandfather Abdul Mutlalib passed away 32 years prior to Prophecy." +
 "\n***", 
 
 "Jumada-Al-Thani" +
	 "\n(Means: Second month of summer)" +
	 "\nThe Sixth month of Islamic year." +
	 "\n\nAbu Salama (R.A) one of the companions of Prophet Muhammad (S.A.W) passed away."+
	 "\n----*----" +
	 "\nBattle of Salaasil took place in this month." +
	 "\n***\n",
 
 
 
 "Rajab" +
"\n(Means: Respect or honor.)" +
"\nThe Seventh month of Islamic year." +
"\n\nIt is another sacred month in which fighting is traditionally forbidden."+
"\n----*----" +
"\nProphet Muhammad (S.A.W) was ascended to Heaven on the 27th of Rajab."+
"\n----*----" +
"\nHazrat Bilal Ibn Haritha (R.A) brought congregation of four hundred " +
"men named 'Bon Muzeena' in the presence of the Holy Prophet Muhammad " +
"(S.A.W). They all embraced Islam and became followers of the Prophet Muhammad (S.A.W) "+
"in the year 5 A.H."+
"\n***\n",

"Shaban" +
"\n(Means: Scattered)" +
"\nThe Eighth month of Islamic year."+
"\n\nThe time when Arab tribes dispersed to find water."+
"\n----*----" +
"\nFasting in the blessed month of Ramadaan was made compulsory in the year 2 A.H on " +
"the 25th of Shaban."+
"\n----*----" +
"\nThe direction was adopted for Salaah towards Ka'aba in Mekkah."+
"\n----*----" +
"\nThe Aayah of Tayammum (Purifying with sand before Salaah) was revealed, 5 A.H."+
"\n----*----" +
"\nThe daughter of Prophet (S.A.W) Umme Kulthum passed away form this World, 9 A.H."+
"\n***\n",


"Ramadaan" +
"\n(Means: Ramadan comes from the Arabic word \u201cRamadha\u201d which means \u201cIntense heat\u201d)" +
"\nThe Ninth month of Islamic year."+
"\n\nThe month of fasting is coincided with the summer month."+
"\n----*----" +
"\n'Ramadha' is one of Allah's name and HE burns all the sins in this month, again " +
"burning connotates \u201cHEAT\u201d."+
"\n----*----" +
"\nThe first battle in Islamic history took place in this month, called The battle of Badr."+
"\n----*----" +
"\nVictory of Mekkah took place in this month by entering Mekkah on the " +
"18th of Ramadaan."+
"\n----*----" +
"\nOn the 27th night of Ramadan the Quran was revealed from the 'Lauhe Mahfooz' " +
"(on the 7th Sky) to the first of the skies."+
"\n----*----" +
"\nProphet Muhammad (S.A.W)'s first wife Hazrat Khadija passed away."+
"\n***\n",


"Shawwal" +
"\n(Means: Breakage)" +
"\nThe Tenth month of Islamic year."+
"\n\nThe first day of Shawwal is Eid-Ul-Fitr and also the day of forgiveness."+
"\n----*----" +
"\nThe Battle of Uhud took place."+
"\n----*----" +
"\nProphet Muhammad (S.A.W)\u2019s uncle, Abu Talib, departed from this world in the " +
"middle of Shawwal in the year 5 A.H."+
"\n----*----" +
"\nHazrat Aa'ishah Siddiqah (R.A.) was married to Prophet Muhammad (S.A.W) in Shawwal."+
"\n***",


"Zul-Qa-dah" +
"\n(Means: The word Qa-Dah means Sit)" +
"\nThe Eleventh month of Islamic year."+
"\n\nIt is the third sacred month in which fighting is forbidden."+
"\n----*----" +
"\nThe people used to stop business during this month and prepare for Hajj."+
"\n----*----" +
"\nThe battle of \u201ckhandaq\u201d (trench) or Ahzab took place in 5th A.H."+
"\n----*----" +
"\nThe return to Prophet Muhammad (S.A.W) and his Companions in 7 A.H."+
"\n***",

"Zul-Hijjah" +
"\n(Means: Hajj (Pilgrimage)" +
"\nThe last month of lslamic Calendar and the last sacred month."+
"\n\nThe Prophet Muhammad (S.A.W) performed the farewell Hajj and gave " +
"the historic sermon known as the \u201cFarewell sermon\u201d."+
"\n----*----" +
"\nUthman was the third Caliph."+
"\n----*----" +
"\nProphet Muhammad (S.A.W) laid his last farewell sermon on the " +
"9th day of Zul-Hijjah. This day is called the day of Arafat."+
"\n***"};
	
	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Always followed by
	 * onStart().
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order of setup matters. requestWindowFeature must come before setContentView.
		// initLayout must find the views before any display method writes to them. valueSet is
		// read from preferences before the +/- buttons are labelled. The screen is filled for
		// today, the wheels are read back into yy, mm and dd, and a final pass in a try recomputes
		// everything for that date. Any exception in that pass is swallowed, so a failed step
		// leaves the earlier display in place.
		super.onCreate(savedInstanceState);

		// The fade-in is replayed on the moon picture every time setMoonImage changes it.
		myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		myFadeOutAnimation = AnimationUtils
				.loadAnimation(this, R.anim.fade_out);

		tfForHijriMonth = Typeface.createFromAsset(this.getAssets(),
				"data/fonts/papyrus.ttf");
		tfForMoon = Typeface.createFromAsset(this.getAssets(),
				"data/fonts/Copperplate.ttf");

		// Must run before setContentView, because the platform rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Screen size in pixels, kept in width and height.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		setContentView(R.layout.edited_front_page);

		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		getAdjustedValue();
		// kanKanWheel opens the wheels on today's date, so datePikerSetup reads back today until
		// the user scrolls.
		kanKanWheel();
		// Must follow setContentView, since findViewById returns null before a layout is set.
		initLayout();
		tvSunRiseTime = (TextView) findViewById(R.id.txtSunRiseTime);
		tvSunSetTime = (TextView) findViewById(R.id.txtSunSetTime);

		locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Starts location updates; the first fix arrives later through MyLocationListener, which
		// stores it and fills the sunrise and sunset labels.
		taskForGPS();

		btnHadd.setBackgroundResource(R.drawable.addbutton);
		btnHsub.setBackgroundResource(R.drawable.subbutton);

		// Labels follow the same rule as the +/- handlers: with an offset of 1 or 2 the plus
		// button shows it and the minus button is blank; with 0 both show 0.
		if (valueSet > 0) {
			btnHadd.setText(valueSet + "");
			btnHsub.setText("");

		}

		else {
			btnHadd.setText(valueSet + "");
			btnHsub.setText(valueSet + "");

		}

		// First pass for today. setToday fills yy, mm and dd, then DateChangingEffect builds this
		// month's per-day phase names, and only after that can moonPhaseTextDisplay index them by
		// dd.
		setToday();
		setTodayMoonPhase();
		DateChangingEffect();
		moonPhaseTextDisplay();
		// Reads the wheel positions back into yy, mm and dd; right after kanKanWheel these are
		// today's values, so the moon picture is drawn for today.
		datePikerSetup(yy, mm, dd);
		setMoonImage(yy, mm, dd);

		apps_info.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Stops any pending review timer before leaving, so its dialog does not fire while
				// the next screen is shown.
				if (runCounter)
					counter.cancel();
				animatedStartActivity();

			}
		});

		btnHadd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// HizriAddButtonAction caps the offset at 2 after this increment, so repeated taps
				// stay at 2.
				valueSet++;
				HizriAddButtonAction();

			}
		});

		btnHsub.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// HizriSubButtonAction floors the offset at 0 after this decrement, so it never
				// stays below 0.
				valueSet--;
				HizriSubButtonAction();

			}
		});

		btnToday.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Calendar calendar = Calendar.getInstance();

				int curMonth = calendar.get(Calendar.MONTH);
				// New adapters move the highlight to today's month and year; year index 500 is the
				// current year because the wheel starts 500 years back.
				month.setViewAdapter(new DateArrayAdapter(HijriMiniActivity.this,
						months, curMonth));
				month.setCurrentItem(curMonth, true);

				int curYear = calendar.get(Calendar.YEAR);
				year.setViewAdapter(new DateNumericAdapter(HijriMiniActivity.this,
						curYear - 500, curYear + 500, 500));
				year.setCurrentItem(500, true);

				// Rebuilds the day wheel for the new month before today's day is selected, so that
				// index lies within the month's length.
				updateDays(year, month, day);
				day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1,
						true);

				// setToday overwrites yy, mm and dd with today. setChangingDateMoonPhase then
				// recomputes the angle for that date at the current clock time. DateChangingEffect
				// must come before moonPhaseTextDisplay because the latter reads the per-day names
				// it builds.
				setToday();
				setTodayMoonPhase();
				setChangingDateMoonPhase();
				DateChangingEffect();
				moonPhaseTextDisplay();
				hijri_date.setText(DateHigri.writeIslamicDate(yy, mm, dd,
						valueSet));
				getSunRiseAndSunSetTime(curYear, curMonth,
						calendar.get(Calendar.DAY_OF_MONTH));

			}

			// Same as the outer no-argument version, except that the date comes from the arguments
			// rather than the wheels; curMonth is 0-based, as Calendar.set expects.
			private void getSunRiseAndSunSetTime(int curYear, int curMonth,
					int curDay) {
				try {
					Calendar calforSunRise = Calendar.getInstance(Locale
							.getDefault());
					// Only year, month and day are set; the hour, minute and second remain those
					// of now.
					calforSunRise.set(curYear, curMonth, curDay);
					// Any failure, including the case with no stored fix, ends in the toast.
					double utc_bias = getUTCBias(calforSunRise);

					setTimeToTextView(utc_bias, calforSunRise);
				} catch (Exception ex) {
					Toast.makeText(
							getApplicationContext(),
							"Unable To Retrieve Your Location. May be your GPS/Network Provider is not On.",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		btnSetDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {

					// setChangingDate still works on the previous yy, mm and dd. datePikerSetup
					// then loads the wheel date, and every later call, including the Hijri text,
					// uses that new date. An exception here silently skips the remaining steps.
					setChangingDate();
					datePikerSetup(yy, mm, dd);
					setChangingDateMoonPhase();
					setTodayMoonPhase();
					DateChangingEffect();
					moonPhaseTextDisplay();
					hijri_date.setText(DateHigri.writeIslamicDate(yy, mm, dd,
							valueSet));
					getSunRiseAndSunSetTime();
				} catch (Exception e) {
				}
			}
		});

		// Repeats the column choice for the day DateChangingEffect last stored, which is today at
		// this point.
		setCalendarImage(ChangeIndex, ChangeIndexDay);

		// Final pass for the wheel date. setChangingDate first normalises yy, mm and dd through
		// GregorianCalendar. Exceptions are dropped, so the screen keeps the first pass's values
		// if a step fails.
		try {

			setChangingDate();
			setChangingDateMoonPhase();
			setTodayMoonPhase();
			DateChangingEffect();
			moonPhaseTextDisplay();
			datePikerSetup(yy, mm, dd);
			hijri_date.setText(DateHigri.writeIslamicDate(yy, mm, dd, valueSet));
		} catch (Exception e) {

		}

	}

	/**
	 * Binds the three wheels and opens them on today's date. Month and day wrap around and the
	 * year does not. The shared listener resizes the day wheel whenever the month or year changes,
	 * so picking April while day 31 is shown moves the wheel to day 30.
	 */
	private void kanKanWheel() {

		Calendar calendar = Calendar.getInstance();

		month = (WheelView) findViewById(R.id.month);
		year = (WheelView) findViewById(R.id.year);
		day = (WheelView) findViewById(R.id.day);

		month.setCyclic(true);
		day.setCyclic(true);

		listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		// month
		month.addScrollingListener(scrolledListenerMonth);

		// year
		year.addScrollingListener(scrolledListenerYear);

		// day
		day.addScrollingListener(scrolledListenerDay);

		int curMonth = calendar.get(Calendar.MONTH);
		month.setViewAdapter(new DateArrayAdapter(HijriMiniActivity.this, months,
				curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		int curYear = calendar.get(Calendar.YEAR);
		year.setViewAdapter(new DateNumericAdapter(HijriMiniActivity.this,
				curYear - 500, curYear + 500, 500));
		year.setCurrentItem(500);
		year.addChangingListener(listener);

		// Runs after month and year are set, so the day wheel has the right count before today's
		// day is selected.
		updateDays(year, month, day);
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

	}

	// Wheel scrolled flag
	private boolean wheelScrolledMonth = false;
	private boolean wheelScrolledYear = false;
	private boolean wheelScrolledDay = false;

	// Wheel scrolled listeners
	private OnWheelScrollListener scrolledListenerMonth = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			wheelScrolledMonth = true;
		}

		public void onScrollingFinished(WheelView wheel) {
			wheelScrolledMonth = false;

			updateStatus();
		}
	};

	private OnWheelScrollListener scrolledListenerYear = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			wheelScrolledYear = true;
		}

		public void onScrollingFinished(WheelView wheel) {
			wheelScrolledYear = false;

			updateStatus();
		}
	};

	private OnWheelScrollListener scrolledListenerDay = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			wheelScrolledDay = true;
		}

		public void onScrollingFinished(WheelView wheel) {
			wheelScrolledDay = false;

			updateStatus();
		}
	};

	private OnWheelChangedListener changedListener = new OnWheelChangedListener() {

		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (!wheelScrolledDay) {
				updateStatus();
			}
		}
	};

	OnWheelChangedListener listener;

	private void updateStatus() {
		if (!wheelScrolledMonth && !wheelScrolledYear) {

		}
	}

	/**
	 * Requests location updates from the GPS and network providers and asks
	 * the user to enable one if neither is available.
	 */
	private void taskForGPS() {
		// Each provider is asked in its own try, so a missing or refused provider does not stop
		// the other. A throw leaves its flag at its earlier value, which is false on the first
		// run. A minimum time and distance of 0 ask for every update, and the listener drops all
		// updates after the first fix.
		try {
			gps_enabled = locManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
					0, locListener);
		} catch (Exception ex) {
		}

		try {
			network_enabled = locManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			locManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
		} catch (Exception ex) {
		}

		// The user is asked only when both providers report off; the activity itself receives the
		// buttons, and onClick opens location settings for OK.
		if (!gps_enabled && !network_enabled) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Attention!");
			builder.setIcon(R.drawable.info);
			builder.setMessage("Sorry, location could not be determined." + " "
					+ "Please enable GPS Or Wi-fi on your Device.");
			builder.setPositiveButton("OK", this);
			builder.setNegativeButton("Cancel", this);

			builder.create().show();
		}
	}

	/**
	 * Calendar.MONTH is 0-based, with January as 0, matching the months array and the month wheel
	 * index.
	 */
	public int currentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH);
	}

	public int currentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Must run after setContentView, since every lookup here returns null before the layout is
	 * set.
	 */
	public void initLayout() {

		apps_info = (ImageView) findViewById(R.id.appsinfo);
		moonImage = (ImageView) findViewById(R.id.imageView1);
		imgBackground = (ImageView) findViewById(R.id.imageView12);

		// Today's month and day seed the MosqueText row and column until DateChangingEffect
		// replaces them with the selected date.
		ChangeIndex = currentMonth();
		ChangeIndexDay = currentDay();

		age = (TextView) findViewById(R.id.age);
		hijri_date = (TextView) findViewById(R.id.hijri_date);
		islamicAge = (TextView) findViewById(R.id.islamicAge);

		illumination_text = (TextView) findViewById(R.id.txtillution);
		darkness_text = (TextView) findViewById(R.id.txtdarkness);
		fullmoon_text = (TextView) findViewById(R.id.txtfullmoon);
		newmoon_text = (TextView) findViewById(R.id.txtnewmoon);
		txtquatermoon = (TextView) findViewById(R.id.txtquatermoon);
		moonphasetitle_text = (TextView) findViewById(R.id.moontitle);
		moonphasedate_text = (TextView) findViewById(R.id.phasedate);
		btnToday = (Button) findViewById(R.id.button1);
		btnSetDate = (Button) findViewById(R.id.button2);

		hijri_date.setTypeface(tfForMoon, Typeface.BOLD);

		age.setTypeface(tfForMoon, Typeface.BOLD);
		islamicAge.setTypeface(tfForMoon, Typeface.BOLD);

		islamicAgeLabel = (TextView) findViewById(R.id.islamicAgeLabel);
		EnglishAgeLabel = (TextView) findViewById(R.id.textView1);

		islamicAgeLabel.setTypeface(tfForMoon, Typeface.BOLD);
		EnglishAgeLabel.setTypeface(tfForMoon, Typeface.BOLD);

		illumination_text.setTypeface(tfForMoon, Typeface.BOLD);
		darkness_text.setTypeface(tfForMoon, Typeface.BOLD);
		fullmoon_text.setTypeface(tfForMoon, Typeface.BOLD);
		newmoon_text.setTypeface(tfForMoon, Typeface.BOLD);
		txtquatermoon.setTypeface(tfForMoon, Typeface.BOLD);

		btnHsub = (Button) findViewById(R.id.button3);
		btnHadd = (Button) findViewById(R.id.button4);

		// Both labels start at 0; onCreate relabels them from the saved offset right after this
		// call.
		btnHadd.setText("0");
		btnHsub.setText("0");

	}

	/**
	 * Loads today into the shared date fields. Calendar.HOUR is the 12-hour field, 0 to 11. The
	 * Hijri text is then redrawn with the current offset.
	 */
	public void setToday() {

		Calendar c = Calendar.getInstance();

		yy = c.get(Calendar.YEAR);
		mm = c.get(Calendar.MONTH);
		dd = c.get(Calendar.DATE);
		h = c.get(Calendar.HOUR);
		m = c.get(Calendar.MINUTE);
		s = c.get(Calendar.SECOND);

		hijri_date.setText(DateHigri.writeIslamicDate(yy, mm, dd, valueSet));
	}

	/**
	 * Uses only the current instant, whatever date is selected.
	 */
	public void setTodayMoonPhase() {
		moonphase = PhaseOfMoon.MoonPhase(Calendar.getInstance().getTimeInMillis());

	}

	/**
	 * Round-trips the fields through a lenient GregorianCalendar, which normalises out-of-range
	 * values: day 30 of month index 1 in 2023 becomes 2 March, so mm = 2 and dd = 2. It then
	 * redraws the Hijri text and the moon picture for the result.
	 */
	public void setChangingDate() {

		Calendar c = new GregorianCalendar(yy, mm, dd, h, m, s);
		yy = c.get(Calendar.YEAR);
		mm = c.get(Calendar.MONTH);
		dd = c.get(Calendar.DATE);
		h = c.get(Calendar.HOUR);
		m = c.get(Calendar.MINUTE);
		s = c.get(Calendar.SECOND);

		hijri_date.setText(DateHigri.writeIslamicDate(yy, mm, dd, valueSet));
		setMoonImage(yy, mm, dd);

	}

	/**
	 * Combines the selected date with the current time of day, then recomputes the phase angle and
	 * the moon picture.
	 */
	public void setChangingDateMoonPhase() {

		Calendar c1 = Calendar.getInstance();
		h = c1.get(Calendar.HOUR);
		m = c1.get(Calendar.MINUTE);
		s = c1.get(Calendar.SECOND);

		moonphase = PhaseOfMoon.MoonPhase(new GregorianCalendar(yy, mm, dd, h, m, s)
				.getTimeInMillis());
		setMoonImage(yy, mm, dd);
	}

	/**
	 * Applies the selected date to everything that depends on it: the MosqueText indexes, the
	 * Hijri date and age, the Gregorian age, the half-month column and the per-day phase arrays.
	 * The last step sizes moonPhaseText for month mm, which moonPhaseTextDisplay later indexes by
	 * dd.
	 */
	public void DateChangingEffect() {
		ChangeIndex = mm;
		ChangeIndexDay = dd;

		higriDate(yy, mm, dd);
		NormalAge(dd, mm, yy);
		setCalendarImage(mm, dd);

		moonPhasesDaybyDay(yy, mm, dd);

	}

	/**
	 * Shows the offset on the buttons and redraws the Hijri date and age with it. Trace: from 1, a
	 * tap makes valueSet 2, so the plus label reads 2 and the minus label is blank; another tap
	 * makes it 3, which is capped back to 2. IsLeapYear of the Gregorian year selects the flag 1
	 * or 0 passed to HijriAge.
	 */
	public void HizriAddButtonAction() {

		if (valueSet == 0) {

			btnHadd.setText(valueSet + "");
			btnHsub.setText(valueSet + "");

		}
		if (valueSet == 1) {

			btnHadd.setText(valueSet + "");
			btnHsub.setText("");

		} else if (valueSet >= 2) {

			valueSet = 2;
			btnHadd.setText(valueSet + "");
			btnHsub.setText("");

		}

		hijri_date.setText(DateHigri.writeIslamicDate(yy, mm, dd, valueSet));

		if (IsLeapYear(yy) == true) {
			islamicAge.setText(DateHigri.HijriAge(yy, mm, dd, 1, valueSet));
		}

		else
			islamicAge.setText(DateHigri.HijriAge(yy, mm, dd, 0, valueSet));

	}

	/**
	 * Mirror of the add action: the offset is floored at 0, and for 1 or 2 the minus button shows
	 * the value while the plus button is blank. Trace: from 2, a tap gives 1 on the minus label;
	 * from 1, a tap gives 0 on both labels.
	 */
	public void HizriSubButtonAction() {

		if (valueSet <= 0) {

			valueSet = 0;
			btnHadd.setText(valueSet + "");
			btnHsub.setText(valueSet + "");

		}
		if (valueSet == 1) {

			btnHadd.setText("");
			btnHsub.setText(valueSet + "");

		} else if (valueSet == 2) {

			btnHadd.setText("");
			btnHsub.setText(valueSet + "");

		}

		hijri_date.setText(DateHigri.writeIslamicDate(yy, mm, dd, valueSet));

		if (IsLeapYear(yy) == true) {
			islamicAge.setText(DateHigri.HijriAge(yy, mm, dd, 1, valueSet));
		}

		else
			islamicAge.setText(DateHigri.HijriAge(yy, mm, dd, 0, valueSet));

	}

	/**
	 * Must run before any method that should reflect the wheels, since the display methods all
	 * read yy, mm and dd.
	 */
	public void datePikerSetup(int mYear, int mMonth, int mDay) {

		// The parameters are not read; yy, mm and dd come from the wheel positions. Day index 0 is
		// the 1st and month index 0 is January. The year wheel runs from the current year - 500,
		// as getSunRiseAndSunSetTime reads it, so index 500 gives the current year.
		dd = day.getCurrentItem() + 1;
		mm = month.getCurrentItem();
		yy = Calendar.getInstance().get(Calendar.YEAR) - 500 + year.getCurrentItem();

	}

	/**
	 * Month index of the last applied date, 0 to 11, used as the MosqueText row.
	 */
	public int ImageIndexReturn() {
		return ChangeIndex;
	}

	/**
	 * Chooses the moon frame and the background for a date. The frame comes from the Moon's age in
	 * whole days, 0 to 29. When the illumination percentage lands exactly on 0, 25, 50, 75 or 100,
	 * a fixed frame is used instead, and previousvalue picks the waxing or waning version.
	 */
	public void setMoonImage(int mYear, int mMonth, int mDay) {

		// computeMoonPhase takes a 1-based month. Its result is below 29.53, so the floor is 0 to
		// 29, the modulo by 30 leaves it unchanged, and index 30 of either table is not reached
		// from here.
		double phase = this.computeMoonPhase(mYear, mMonth + 1, mDay);
		int phaseValue = ((int) Math.floor(phase)) % 30;

		// The percentage uses the fields yy, mm and dd, while the frame index uses the parameters;
		// every caller passes those same fields.
		moonphase = PhaseOfMoon.MoonPhase(new GregorianCalendar(yy, mm, dd).getTimeInMillis());

		// Rounded illuminated percentage: an angle of 0 gives 0, PI/2 gives 50 (50.5 truncated)
		// and PI gives 100.
		int percent = (int) (50 * (1 - Math.cos(moonphase)) + 0.5);

		if (percent == 0 || percent == 25 || percent == 50 || percent == 75
				|| percent == 100) {
			if (percent == 0)
				moonImage.setBackgroundResource(IMAGE_LOOKUP[0]);

			else if (percent == 25) {
				// previousvalue is the percentage moonPhasesDaybyDay stored for the last day it
				// processed; a lower value picks the waxing frame and any other value the waning
				// one.
				if (previousvalue < percent)
					moonImage.setBackgroundResource(IMAGE_LOOKUP[4]);
				else
					moonImage.setBackgroundResource(IMAGE_LOOKUP[26]);

			} else if (percent == 50) {
				if (previousvalue < percent)
					moonImage.setBackgroundResource(IMAGE_LOOKUP[7]);
				else
					moonImage.setBackgroundResource(IMAGE_LOOKUP[23]);
			} else if (percent == 75) {
				if (previousvalue < percent)
					moonImage.setBackgroundResource(IMAGE_LOOKUP[10]);
				else
					moonImage.setBackgroundResource(IMAGE_LOOKUP[20]);
			} else if (percent == 100) {
				moonImage.setBackgroundResource(IMAGE_LOOKUP[15]);
			}

		} else {

			moonImage
					.setBackgroundResource(HijriMiniActivity.IMAGE_LOOKUP[phaseValue]);
		}

		moonImage.startAnimation(myFadeInAnimation);
		
		// The background always follows the day-age index, even when a fixed frame was chosen
		// above.
		imgBackground.setBackgroundResource(HijriMiniActivity.bg_LOOKUP[phaseValue]);
		

	}

	Animation myFadeInAnimation, myFadeOutAnimation;



	/**
	 * Only day is read: days 1 to 15 select column 0 of MosqueText, and anything else, 16 onward
	 * or 0, selects column 1.
	 */
	public void setCalendarImage(int month, int day) {

		if (day < 16 && day > 0) {
			arrayindex = 0;

		} else {
			arrayindex = 1;
		}
	}

	public void eventTextDisplay(){
		
	}

	/**
	 * hijri date displaying section
	 * 
	 * @param y
	 * @param m
	 * @param d
	 */
	private void higriDate(int y, int m, int d) {
		// The age uses IsLeapYear of the Gregorian year y to choose the flag 1 or 0 passed to
		// HijriAge.
		hijri_date.setText(DateHigri.writeIslamicDate(y, m, d, 0));

		if (IsLeapYear(y) == true) {
			islamicAge.setText(DateHigri.HijriAge(y, m, d, 1, valueSet));
		}

		else
			islamicAge.setText(DateHigri.HijriAge(y, m, d, 0, valueSet));

	}

	/**
	 * Moon data loading day by day
	 * 
	 * @param mYear
	 * @param mMonth
	 * @param mDay
	 */

	public void moonPhasesDaybyDay(int mYear, int mMonth, int mDay) {

		// Days per month by 0-based index. February is marked -1 and resolved through IsLeapYear:
		// 29 for 2024 and 2000, 28 for 2023 and 1900.
		int monthDay[] = { 31, -1, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

		int setmonth, j = 1;

		if (monthDay[mMonth] == -1) {

			if (IsLeapYear(mYear) == true)
				setmonth = 29;
			else
				setmonth = 28;

		} else
			setmonth = monthDay[mMonth];

		// All six arrays are replaced with one slot per day, so index i holds day i + 1.
		moonPhaseText = new String[setmonth];
		moonPhaseDate = new String[setmonth];
		dayText = new int[setmonth];
		monthText = new int[setmonth];
		yearText = new int[setmonth];
		imageDataList = new Integer[setmonth];

		for (int i = 0; i < setmonth; i++) {

			// The day-age index uses mYear and mMonth, while the percentage uses the fields yy and
			// mm; DateChangingEffect passes those same fields.
			double phase = this.computeMoonPhase(mYear, mMonth + 1, j);
			int phaseValue = ((int) Math.floor(phase)) % 30;
			moonphase = PhaseOfMoon.MoonPhase(new GregorianCalendar(yy, mm, j).getTimeInMillis());

			int percent = (int) (50 * (1 - Math.cos(moonphase)) + 0.5);

			if (percent == 0 || percent == 25 || percent == 50 || percent == 75
					|| percent == 100) 
			{
				// Days at exactly 0 or 100 percent also record the new or full moon date as text;
				// a later matching day in the same month overwrites an earlier one.
				if (percent == 0) {
					newMoonDate = j + " " + months[mm] + " " + yy;
					imageDataList[i] = IMAGE_LOOKUP[0];
				}
				else if (percent == 25) {
					// Inside the loop previousvalue is the previous day's percentage, so rising
					// illumination picks the waxing frame; for day 1 it is whatever the last run
					// left.
					if (previousvalue < percent) {
						imageDataList[i] = IMAGE_LOOKUP[4];
					} else {
						imageDataList[i] = IMAGE_LOOKUP[26];
					}
				} else if (percent == 50) {
					if (previousvalue < percent)
						imageDataList[i] = IMAGE_LOOKUP[7];
					else
						imageDataList[i] = IMAGE_LOOKUP[23];
				} else if (percent == 75) {
					if (previousvalue < percent)
						imageDataList[i] = IMAGE_LOOKUP[10];
					else
						imageDataList[i] = IMAGE_LOOKUP[20];
				} else if (percent == 100) {
					fullMoonDate = j + " " + months[mm] + " " + yy;
					imageDataList[i] = IMAGE_LOOKUP[15];
				}
			} else {

				imageDataList[i] = HijriMiniActivity.IMAGE_LOOKUP[phaseValue];
			}
			// moonPhaseDate is d.m.yyyy with a 1-based month, for example 5.3.2024 for 5 March
			// 2024.
			moonPhaseText[i] = getPhaseTextbyPercent(percent, previousvalue);
			moonPhaseDate[i] = j + "." + (mMonth + 1) + "." + mYear;
			dayText[i] = j;
			monthText[i] = mMonth + 1;
			yearText[i] = mYear;

			j++;

			// Saved last, so the next day compares against this one; after the loop it holds the
			// last day's value, which setMoonImage then reads.
			previousvalue = percent;

		}

	}



	/**
	 * Moon-Phase title
	 * 
	 * @param percentIllumination
	 * @param previousValue
	 * @return
	 */
	private String getPhaseTextbyPercent(int percentIllumination,
			int previousValue) {

		// Maps the percentage to a phase name, treating a rise over previousValue as waxing: 0
		// gives New Moon, 1 to 49 a crescent, exactly 50 a quarter, 51 to 99 a gibbous phase and
		// 100 Full Moon. Example: 30 after 22 gives Waxing Crescent, and 30 after 38 gives Waning
		// Crescent.
		return percentIllumination == 0 ? "New Moon"
				: (percentIllumination > 0 && percentIllumination < 50) ? (previousValue < percentIllumination) ? "Waxing Crescent"
						: "Waning Crescent"
						: (percentIllumination == 50) ? (previousValue < percentIllumination) ? "First Quarter"
								: "Third Quarter"
								: (percentIllumination > 50 && percentIllumination < 100) ? (previousValue < percentIllumination) ? "Waxing Gibbous"
										: "Waning Gibbous"
										: (percentIllumination == 100) ? "Full Moon"
												: "Waning Gibbous";

	}

	/**
	 * Returns the Moon's age in days within the current cycle, in the range [0,
	 * MOON_PHASE_LENGTH). month is 1-based (January = 1), unlike the 0-based Calendar months used
	 * elsewhere, so callers pass month + 1.
	 */
	private double computeMoonPhase(int year, int month, int day) {

		// calculation to compute the moon phase
		double r = year - Math.floor((12 - month) / 10.0);
		// r counts January and February as months of the previous year: for month = 1 or 2,
		// floor((12 - month) / 10) = 1, and for month = 3..12 it is 0. s then numbers months from
		// March: March = 0, December = 9, January = 10, February = 11.
		int s = month + 9;

		if (s >= 12) {
			s -= 12;
		}

		// a, b and the day add up to a running day count E; c is a century correction, removed
		// only once E passes 2299160.
		double a = Math.floor(365.25 * (4712 + r));
		double b = Math.floor(30.6 * s + .5);
		double c = Math.floor(Math.floor(r / 100 + 49) * 0.75) - 38;
		double E = a + b + day + 59;

		if (E > 2299160) {
			E -= c;
		}

		// Trace for 6 January 2000 (year 2000, month 1, day 6): r = 1999, s = 10, a = 2451192, b =
		// 306 and c = 13, so E = 2451563 - 13 = 2451550, and moonPhaseMonth = -0.1 / 29.530588853,
		// about -0.0034.
		double moonPhaseMonth = (E - 2451550.1) / MOON_PHASE_LENGTH;

		// Keeps only the fractional part of the cycle count; because floor rounds down, -0.0034
		// becomes about 0.9966, so the example gives an age of about 29.43 days and setMoonImage
		// uses index 29.
		double moonPhaseYear = moonPhaseMonth
				- Math.floor(moonPhaseMonth);

		if (moonPhaseYear < 0) {
			moonPhaseYear = moonPhaseYear + 1;
		}

		double phaseMoonDay = moonPhaseYear * MOON_PHASE_LENGTH;

		return phaseMoonDay;

	}

	/**
	 * date of birth
	 * 
	 * @param day
	 * @param month
	 * @param year
	 */
	private void NormalAge(int day, int month, int year) {

		// The selected date is treated as a birth date and measured against now, so a future date
		// shows Not Born Yet.
		dateOfYourBirth = new GregorianCalendar(year, month, day);
		today_forage = Calendar.getInstance();

		DateDifference(dateOfYourBirth, today_forage);

	}

	/**
	 * Gregorian rule: a year is leap if divisible by 400, or by 4 but not by 100. 2000 and 2024
	 * are leap, 1900 and 2023 are not, and any negative year gives false.
	 */
	public boolean IsLeapYear(int year) {

		boolean isLeap = false;

		if (year >= 0) {
			if ((year % 400) == 0) {
				isLeap = true;
			} else if (((year % 100) != 0) && ((year % 4) == 0)) {
				isLeap = true;
			} else {
				isLeap = false;
			}
		}

		return isLeap;
	}

	/**
	 * Computes d2 minus d1 in years, months and days by borrowing. A day shortfall borrows a fixed
	 * 30 days and carries one month, and a month shortfall borrows 12 months and carries one year.
	 * Trace: 20 March 2000 to 5 January 2024 gives day 35 - 20 = 15, month 13 - 4 = 9 and year
	 * 2024 - 2001 = 23.
	 */
	public void DateDifference(Calendar d1, Calendar d2) {

		String outputEnglishAge;
		int englishBirthYear, englishBirthMonth, englishBirthDay;
		int englishTodayYear, englishTodayMonth, englishTodayDay;
		int year, month, day;

		englishBirthYear = d1.get(Calendar.YEAR);
		englishBirthMonth = d1.get(Calendar.MONTH) + 1;
		englishBirthDay = d1.get(Calendar.DAY_OF_MONTH);

		englishTodayYear = d2.get(Calendar.YEAR);
		englishTodayMonth = d2.get(Calendar.MONTH) + 1;
		englishTodayDay = d2.get(Calendar.DAY_OF_MONTH);

		if (englishBirthDay > englishTodayDay) {
			day = (englishTodayDay + 30) - englishBirthDay;
			englishBirthMonth++;
		} else {
			day = englishTodayDay - englishBirthDay;
		}

		if (englishBirthMonth > englishTodayMonth) {
			month = (englishTodayMonth + 12) - englishBirthMonth;
			englishBirthYear++;
		}

		else {
			month = englishTodayMonth - englishBirthMonth;
		}
		year = englishTodayYear - englishBirthYear;

		outputEnglishAge = year + " Years " + month + " Months " + day
				+ " Days";

		// A negative year count means d1 lies after d2; for example, June 2024 against January
		// 2024 carries the birth year to 2025 and gives -1.
		if (year < 0) {
			age.setText("Not Born Yet.");
		}

		else {
			age.setText(outputEnglishAge);
		}

	}

	/**
	 * moon phase textdisplay for current day
	 */

	public void moonPhaseTextDisplay() {
		// Local midnight of the selected date is the reference time for every search below.
		Calendar c = new GregorianCalendar(yy, mm, dd);
		long selectedTime = c.getTimeInMillis();
		moonphase = PhaseOfMoon.MoonPhase(selectedTime);

		// putCurrent indexes moonPhaseText by dd, so moonPhasesDaybyDay must already have run for
		// this month.
		putCurrent(selectedTime, moonphase);

		// TimeOf is given a target angle and a start time; its result for PI is shown as the full
		// moon, and its result for 0 as the new moon.
		fullTime = PhaseOfMoon.TimeOf(Math.PI, selectedTime);
		putFull(fullTime);
		// The new-moon search starts half a lunar month after that full moon, or half a month
		// before it when the full moon lies after the selected day.
		newTime = fullTime + PhaseOfMoon.LMonth() / 2;
		if (fullTime > selectedTime) {
			newTime -= PhaseOfMoon.LMonth();

		}

		newTime = PhaseOfMoon.TimeOf(0, newTime);
		putNew(newTime);
		// The quarter searched for lies between the two events: a new moon later than the full
		// moon means the last quarter at 3PI/2, otherwise the first quarter at PI/2. Either search
		// starts from the midpoint of the two times.
		if (newTime > fullTime) {
			putQuarter(PhaseOfMoon.TimeOf(3. * Math.PI / 2., (fullTime + newTime) / 2),
					LASTQUARTER);
		} else {
			putQuarter(PhaseOfMoon.TimeOf(Math.PI / 2., (fullTime + newTime) / 2),
					FIRSTQUARTER);
		}

	}

	/**
	 * Put information about the current moon phase in the moon view.
	 * 
	 * @param t
	 *            UTC time
	 * @param fraction
	 *            How far around lunar orbit from new
	 */
	public void putCurrent(long t, double fraction) {

		// Below PI the angle is on the waxing half of the cycle, and from PI on it is on the
		// waning half. Example: PI/2 gives 50, so both illumination and darkness read 50 %.
		String ww;
		int percent = (int) (50 * (1 - Math.cos(fraction)) + 0.5);
		if (fraction < Math.PI) {
			ww = "Waxing";
		} else {
			ww = "Waning";
		}
		if (percent == 100) {
			pc = "The Moon is almost full " + ww;
		} else if (percent == 0) {
			pc = "The Moon is almost new " + ww;
		} else {
			pc = "The Moon is " + (percent) + "% of full " + ww;
		}

		illumination_text.setText(percent + " %");
		darkness_text.setText((100 - percent) + " %");
		// Indexes by dd - 1, so moonPhaseText must hold at least dd entries for the month shown.
		moonphasetitle_text.setText(moonPhaseText[dd - 1]);
		moonphasedate_text.setText( "[" + dd + "." + (mm + 1)
				+ "." + yy + "]");

	}

	/**
	 * Put information about the next full moon in the moon view.
	 * 
	 * @param time
	 *            UTC time of the full moon.
	 */
	public void putFull(long time) {

		fullmoon_text.setText(time2String(time));

	}

	/**
	 * Put information about the next new moon in the moon view.
	 * 
	 * @param time
	 *            UTC time of the new moon.
	 */
	public void putNew(long time) {

		newmoon_text.setText(time2Stringg(time));

	}

	/**
	 * Put information about the quarter moon in the moon view.
	 * 
	 * @param time
	 *            UTC time of the quarter moon.
	 * @param lastQuarter
	 *            whether it is the last quarter
	 */
	public void putQuarter(long time, boolean lastQuarter) {
		String s;
		if (lastQuarter) {
			s = "Last Quarter:";
		} else {
			s = "First Quarter:";
		}
		txtquatermoon.setText(s + " [" + time2String(time) + "]");

	}

	/**
	 * Format UTC time in milliseconds into a String.
	 * 
	 * @param t
	 *            UTC time to format
	 */
	private String time2Stringg(long t) {
		String s;

		try {
			Date date = new Date(t);
			String u = date.toGMTString();
			// This is the same extraction as time2String.
			int i = u.indexOf(':');
			String t1 = u.substring(i - 2);
			i = u.indexOf(':', i + 1);
			if (i >= 0) {
				u = u.substring(0, i) + u.substring(i + 3);
			}

			// The date part is read from a GMT calendar, so it agrees with the GMT time text;
			// months supplies the full month name.
			Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			gmt.setTimeInMillis(t);
			s = gmt.get(Calendar.DATE) + " " + months[gmt.get(Calendar.MONTH)] + " "
					+ gmt.get(Calendar.YEAR) + "\n" + t1.trim();

		} catch (IllegalArgumentException e) {
			s = "Sorry - date out of range";
		}
		return s;
	}

	/**
	 * Format UTC time in milliseconds into a String.
	 * 
	 * @param t
	 *            UTC time to format
	 */
	private String time2String(long t) {
		String s;

		// Any IllegalArgumentException raised while formatting becomes the out-of-range message
		// instead of propagating.
		try {
			Date date = new Date(t);
			String u = date.toGMTString();
			// toGMTString yields text such as "6 Jan 2000 18:14:00 GMT", and the substring
			// starting two characters before the first colon is "18:14:00 GMT". The date line is
			// the GMT date of t, such as "6 January 2000".
			int i = u.indexOf(':');
			String t1 = u.substring(i - 2);
			i = u.indexOf(':', i + 1);
			if (i >= 0) {
				u = u.substring(0, i) + u.substring(i + 3);
			}

			Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			gmt.setTimeInMillis(t);
			s = gmt.get(Calendar.DATE) + " " + months[gmt.get(Calendar.MONTH)] + " "
					+ gmt.get(Calendar.YEAR) + "\n" + t1.trim();

		} catch (IllegalArgumentException e) {
			s = "Sorry - date out of range";
		}
		return s;
	}

	public void onClick(DialogInterface dialog, int which) {

		// BUTTON1 is the positive, OK, button and opens the system location settings; Cancel only
		// closes the dialog.
		if (which == AlertDialog.BUTTON1) {
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivity(intent);
		}
	}

	/**
	 * Reads the date from the wheels, not from yy, mm and dd, so it can run from the location
	 * callback before any date is applied.
	 */
	private void getSunRiseAndSunSetTime() {

		try {

			Calendar calforSunRise = Calendar.getInstance(Locale.getDefault());

			int dayOfMonth = day.getCurrentItem() + 1;
			int selectedYear = calforSunRise.get(Calendar.YEAR) - 500 + year.getCurrentItem();
			int selectedMonth = month.getCurrentItem();


			// Only the date fields change; the time of day stays that of now, and getUTCBias reads
			// the offset at that instant.
			calforSunRise.set(selectedYear, selectedMonth, dayOfMonth);
			double utc_bias = getUTCBias(calforSunRise);

			setTimeToTextView(utc_bias, calforSunRise);
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(),
					"Unable To Retrieve Your Location. May be Your GPS/Network provider is not Enable.",
					Toast.LENGTH_LONG).show();
		}

	}

	private void setTimeToTextView(double utc_bias, Calendar calforSunRise) {
		// Both coordinates come from preferences written by MyLocationListener. Before the first
		// fix the default is the text null, parseDouble throws, and the caller shows its toast.
		String locationLat = app_preferences.getString("locationLat", "null");
		String locationLon = app_preferences.getString("locationLon", "null");

		// SunriseSunset receives latitude, longitude, the date and the zone offset in hours, and
		// its two formatted times go straight to the labels.
		SunriseSunset sunriseSunset = new SunriseSunset(
				Double.parseDouble(locationLat),
				Double.parseDouble(locationLon), calforSunRise, utc_bias);

		String sunRiseTime = sunriseSunset.getSunRiseTime();
		String sunSetTime = sunriseSunset.getSunSetTime();


		tvSunRiseTime.setText(sunRiseTime);
		tvSunSetTime.setText(sunSetTime);

	}

	private double getUTCBias(Calendar calforSunRise) {
		Time savedTime = new Time();
		savedTime.set(System.currentTimeMillis());
		// The zone is the device's current default, found through Time.set on now, and is applied
		// to the chosen date.
		TimeZone timeZone = TimeZone.getTimeZone(savedTime.timezone);
		// The offset in force on the given day, daylight saving included, in hours: +5:30 gives
		// 5.5.
		return timeZone.getOffset(calforSunRise.getTimeInMillis()) / (3600.0 * 1000);
	}

	/**
	 * Updates day wheel. Sets max days according to month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// Resizes the day wheel for the chosen month and year and keeps the selected day valid.
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set first so the lenient Calendar cannot roll over: starting from 31 January,
		// setting February with the day still 31 would move the date into March.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 500
				+ year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// Gives 29 for February 2024 and 28 for February 2023.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The new adapter highlights today's day number, index currentDay() - 1, whatever month is
		// shown.
		day.setViewAdapter(new DateNumericAdapter(HijriMiniActivity.this, 1,
				maxDays, currentDay() - 1));
		// Keeps the chosen day if it exists in the new month, otherwise clamps to the last day:
		// day 31 in April becomes 30, index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/** abstract array wheel */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * Constructor
		 */
		public DateArrayAdapter(Context context, String[] items, int current) {
			// currentValue is the index drawn highlighted; every row uses text size 16.
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// Compares the row last recorded by getItem with currentValue and colours a match
			// opaque blue.
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		/**
		 * Records the index before delegating, so that when the superclass calls configureTextView
		 * for this row, it sees the right index.
		 */
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/** numeric array wheel */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * Constructor
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			// Same as DateArrayAdapter but over a numeric range; index 0 is minValue, so on the
			// year wheel index 500 is the current year.
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Receives fixes from both providers; the first non-null fix is stored and ends all updates.
	 */
	class MyLocationListener implements LocationListener {
		public void onLocationChanged(Location location) {

			if (location != null) {
				// Removed first, so one fix is saved per request and later fixes from either
				// provider are not delivered.
				locManager.removeUpdates(locListener);

				// Coordinates are stored as strings because setTimeToTextView parses them with
				// parseDouble; commit writes synchronously, so the values are saved before the sun
				// times are recomputed below.
				SharedPreferences.Editor editor = app_preferences.edit();

				editor.putString("locationLat",
						String.valueOf(location.getLatitude()));
				editor.putString("locationLon",
						String.valueOf(location.getLongitude()));
				editor.putString("accuracy",
						String.valueOf(location.getAccuracy()));
				editor.commit();

				getSunRiseAndSunSetTime();
			}

		}

		public void onProviderDisabled(String provider) {}

		public void onProviderEnabled(String provider) {}

		public void onStatusChanged(String provider, int status, Bundle extras) {}
	}

	/**
	 * Saves the offset under adjustvaluem; onDestroy calls it, and getAdjustedValue reads it back
	 * with 0 as the default.
	 */
	void setAdjustValue(int adjstval) {

		SharedPreferences.Editor editor = app_preferences.edit();

		editor.putInt("adjustvaluem", adjstval);
		editor.commit();

	}

	void getAdjustedValue() {

		valueSet = app_preferences.getInt("adjustvaluem", 0);

	}

	@Override
	public void onDestroy() {
		// Persists the offset and stops the review timer before the activity goes away.
		setAdjustValue(valueSet);
		if (runCounter)
			counter.cancel();
		// Stops the updates that taskForGPS asked for when no fix has come.
		locManager.removeUpdates(locListener);

		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// Plays the entry animation on the root layout each time the screen comes back to the
		// front.
		ActivitySwitcher.animationIn(findViewById(R.id.backgroundLayout), getWindowManager());
		super.onResume();
	}
	
	/**
	 * Passes all twelve month texts and one mosque text to the next screen, the mosque text chosen
	 * by month row ChangeIndex (0 to 11) and half-month column arrayindex. The new activity starts
	 * only after the exit animation finishes. CLEAR_TOP removes activities above an existing
	 * instance, and NO_ANIMATION suppresses the system transition.
	 */
	private void animatedStartActivity() {
		final Intent intent = new Intent(getApplicationContext(),
				HijriMonthScrollViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("evnText", evnText);
		// Example: a date of 20 March gives row 2 and column 1.
		intent.putExtra("MosqueText", MosqueText[ImageIndexReturn()][arrayindex]);
		ActivitySwitcher.animationOut(findViewById(R.id.backgroundLayout),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
					public void onAnimationFinished() {
						startActivity(intent);
					}
				});
	}
	
	/**
	 * The review dialog and its opt-out box, built anew by each showReviewAlert call.
	 */
	AlertDialog alertDialog;
	CheckBox chkbox;
	TextView txtMessage;
	/**
	 * Set when the timer fires, so onRestart starts no further timers in this instance.
	 */
	boolean isShowReviewAlart = false;

	/**
	 * Positive button: with the box ticked it only records the opt-out, otherwise it opens the
	 * market page. Negative button: it records the opt-out if the box is ticked and always closes.
	 */
	private void showReviewAlert() {
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Impressed by the app?");
		alertDialog
				.setMessage("Kindly take a moment to give us a review. Thank you!!");
		LinearLayout addAskmeView = new LinearLayout(this);
		chkbox = new CheckBox(this);
		txtMessage = new TextView(this);
		addAskmeView.addView(chkbox);
		addAskmeView.addView(txtMessage);
		txtMessage.setText("Do not ask me again.");
		alertDialog.setView(addAskmeView);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
				"Sure! [ 5 stars maybe?:) ]", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (chkbox.isChecked()) {
							askme = true;
							alertDialog.dismiss();
						} else
							startReview();
					}
				});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Maybe next time!",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (chkbox.isChecked())
							askme = true;
						alertDialog.dismiss();
					}
				});
		alertDialog.setIcon(R.drawable.smile_6);
		alertDialog.show();
	}

	/**
	 * Opens the market details page for this package; if no app can handle the intent,
	 * startActivity throws and the toast is shown instead.
	 */
	private void startReview() {
		try {
			String reviewUrl = "market://details?id=" + getPackageName();
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(reviewUrl));
			startActivity(i);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Please Check You Internet Connection Or your Browser.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Review timer: ticks do nothing, and only the finish matters.
	 */
	public class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Marked as shown before the dialog opens, so later restarts skip the timer.
			isShowReviewAlart = true;
			showReviewAlert();
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

	}

	/**
	 * Each return from the stopped state replaces any running timer. Unless the user opted out or
	 * the prompt was already shown, a new timer fires after 5 to 24 seconds, since nextInt(20)
	 * gives 0 to 19.
	 */
	@Override
	protected void onRestart() {
		if (runCounter) {
			counter.cancel();
		}

		Random generator = new Random();

		if (askme != true && isShowReviewAlart != true) {
			counter = new MyCount((generator.nextInt(20) + 5) * 1000, 1000);
			runCounter = true;
			counter.start();
		}

		super.onRestart();
	}

}
