/*
 * Static helpers for the configuration screens and for screen layout. retrieveMetadata gives
 * ConfigUtils a provider that picks an editor view type for each config field. The provider uses
 * getViewType when the field's ConfigOption annotation names an explicit type, and getType
 * otherwise. defaultParser joins that metadata with a preferences helper and an asset stream
 * opener. Other methods read asset text files, turn fields of the application and server config
 * into feature flags, and report screen size, orientation and aspect ratio. The one piece of
 * shared state is the lazily filled isTablet cache.
 */
package com.bralevo.live.config.ui;

import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Category;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ConfigOption;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigOptionViewType;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.ExplicitTypes;
import com.bralevo.live.config.Parser;
import com.bralevo.live.config.enums.Orientation;
import com.bralevo.live.config.enums.Position;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.ui.fragments.ListFragment;
import com.bralevo.live.utils.Dimensions;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;

public class UIConfigUtils {

	/**
	 * The metadata list is built again on every call, and the stream provider opens each named
	 * file from the app's assets.
	 */
	public static Parser defaultParser(final Context context) {
		return new Parser(new ConfigPrefsHelper(context), new Parser.StreamProvider() {
			@Override
			public InputStream openStream(String file) throws IOException {
				return context.getResources().getAssets().open(file);
			}
		}, retrieveMetadata());
	}

	/**
	 * Lists the entries of PresetsManger.presets in a dialog. The listener may be null, and then
	 * choosing a preset does nothing.
	 */
	static void showPresetsDialog(FragmentManager fragmentManager, @Nullable final PresetChangeListener listener) {
		ListFragment<PresetsManger.Preset> dialog = new ListFragment<PresetsManger.Preset>(
				PresetsManger.presets,
				new ListFragment.Adapter<PresetsManger.Preset>() {
					@Override
					public int itemLayoutId() {
						return R.layout.cmn_config_preset_row;
					}

					@Override
					public void bind(View view, PresetsManger.Preset item) {
						((TextView) view.findViewById(android.R.id.text1)).setText(item.description);
						CharSequence sub;
						// Without a server IP the subtitle is just the casino name. Otherwise the
						// IP is appended in brackets as small superscript HTML after the name.
						if (TextUtils.isEmpty(item.serverIp)) {
							sub = item.casinoName;
						} else {
							sub = Html.fromHtml(String.format("%s<sup><small>[%s]</small></sup>", item.casinoName, item.serverIp));
						}
						((TextView) view.findViewById(android.R.id.text2)).setText(sub);
						view.setContentDescription(item.description);
					}
					@Override
					public void onItemChosen(PresetsManger.Preset preset) {
						if (listener != null) {
							listener.onPresetChosen(preset);
						}
					}
				});

		// The tag identifies this dialog fragment in the fragment manager.
		dialog.show(fragmentManager, "chose_from_presets_dialog");
	}

	/**
	 * Chooses an editor from the field's declared class, checking the branches in order. The URLS
	 * category gets a URI keyboard for strings. int and long get a numeric keyboard, and float and
	 * double also allow a decimal point. Anything unmatched falls back to plain text input.
	 */
	public static ConfigOptionViewType getType(Class<?> valueClazz, Category category) {
		ConfigOptionViewType viewType;
		if (valueClazz == String.class) {
			int inputType = category == Category.URLS ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI : InputType.TYPE_CLASS_TEXT;
			viewType = new ConfigOptionViewTypes.DialogTextInput(inputType);
		} else
		if (valueClazz == int.class || valueClazz == long.class) {
			viewType = new ConfigOptionViewTypes.DialogTextInput(
					InputType.TYPE_CLASS_NUMBER,
					ConfigOptionViewTypes.numberValidator(valueClazz));
		} else if (valueClazz == float.class || valueClazz == double.class) {
			viewType = new ConfigOptionViewTypes.DialogTextInput(
					InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
					ConfigOptionViewTypes.numberValidator(valueClazz));
		} else if (valueClazz == boolean.class || valueClazz == Boolean.class) {
			viewType = new ConfigOptionViewTypes.Bool();
		} else
		if (valueClazz.isEnum()) {
			// getEnumConstants returns the enum's constants in declaration order, so the list
			// shows them in that order.
			viewType = new ConfigOptionViewTypes.List((Enum[])valueClazz.getEnumConstants());
		} else if (valueClazz.isArray() || valueClazz.isAssignableFrom(List.class)) {
			viewType = new ConfigOptionViewTypes.DialogTextInput(InputType.TYPE_CLASS_TEXT,
					new ConfigOptionViewTypes.ArrayValidator(new ConfigOptionViewType.Validator() {
						@Override
						public boolean validate(String s) {
							return true;
						}
					})
			);
		} else {
			viewType = new ConfigOptionViewTypes.DialogTextInput(InputType.TYPE_CLASS_TEXT);
		}

		return viewType;
	}

	/**
	 * Returns the whole asset as text, or "" when the asset cannot be opened. It also returns ""
	 * when a read fails, because result is only assigned after the loop completes.
	 */
	public static String readConfFile(String file_name) {
		String result = "";
		InputStream inputStream = null;
		try {
			inputStream = CommonApplication.getInstance().getApplicationContext().getResources().getAssets().open(file_name);
		} catch (IOException e) {
			Utils.Log(Log.WARN, "ConfigurationManager", "Unable to open file " + file_name);
			e.printStackTrace();
		}
		if (inputStream != null) {
			// read file
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));
			Writer school = new StringWriter();
			// Copies in 2048-char chunks. The InputStreamReader decodes with the platform default
			// charset.
			char[] buffer = new char[2048];
			int n;
			try {
				while ((n = reader.read(buffer)) != -1) {
					school.write(buffer, 0, n);
				}
				result = school.toString();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					// Closing the BufferedReader also closes the wrapped asset stream.
					reader.close();
				} catch (IOException e) {
				}
			}


		}
		return result;
	}

	public static boolean isUseLoginTokenForCashier() {
		// The login token is used for the cashier only when cashierPostData is set to a non-empty
		// value.
		return !TextUtils.isEmpty(CommonApplication.getInstance().getConfig().internal.cashierPostData);
	}
	public static boolean isItalianRegulationEnabled() {
		return CommonApplication.getInstance().getConfig().regulations.regulation == Regulation.ITALIAN;
	}

	public static boolean isUkRegulationEnabled() {
		return CommonApplication.getInstance().getConfig().regulations.regulation == Regulation.UK;
	}

	public static boolean isLive2Disabled() {
		// Live2 counts as disabled when the server config turns it off or leaves newLiveServerIp
		// empty.
		return !U.app().getServerConfig().live2Enabled || TextUtils.isEmpty(U.app().getServerConfig().newLiveServerIp);
	}

	public static boolean isEzPushEnabled() {
		return !TextUtils.isEmpty(CommonApplication.getInstance().getConfig().integration.ezPushServerIp);
	}

	public static boolean supportsHasoffers() {
		Config config = CommonApplication.getInstance().getConfig();
		// Both the advertiser id and the key must be non-empty.
		return !TextUtils.isEmpty(config.integration.hasoffersAdvertiserId) && !TextUtils.isEmpty(config.integration.hasoffersKey);
	}

	public static boolean showTooltips() {
		return CommonApplication.getInstance().getConfig().features.enableTooltips;
	}

	public static boolean isIntegration() {
		// Live2 is enabled here, so newLiveServerIp is non-empty. Not being standalone then
		// reduces to the Live1 address also being set, meaning both servers are in use.
		return !isLive2Disabled() && !isLive2Standalone();
	}

	public static boolean isEnabledCategoriesButtonImage(boolean isMenuPanel) {
		boolean isEnabled = false;

		List<Orientation> accessibleFor = CommonApplication.getInstance().getConfig().features.categoriesImageFor;
		// A null or empty list leaves the image disabled. The menu panel checks LANDSCAPE and the
		// other panel checks PORTRAIT.
		if (accessibleFor != null && !accessibleFor.isEmpty()) {

			isEnabled = isMenuPanel
					? accessibleFor.contains(Orientation.LANDSCAPE)
					: accessibleFor.contains(Orientation.PORTRAIT);
		}

		return isEnabled;
	}

	public static Position getPositionForCategoriesButtonImage(boolean isMenuPanel) {
		Config.Features features = CommonApplication.getInstance().getConfig().features;

		// Uses the same panel-to-orientation mapping as isEnabledCategoriesButtonImage.
		return isMenuPanel
				? features.categoriesImagePlacementLandscape
				: features.categoriesImagePlacementPortrait;
	}

	public static boolean isDependTextAlignToImageForCategoryButton(boolean isMenuPanel) {
		boolean result;
		Config.Features features = CommonApplication.getInstance().getConfig().features;
		// Returns true when the relevant orientation places no image (Position.NONE).
		if (isMenuPanel) {
			result = features.categoriesImagePlacementLandscape == Position.NONE;
		} else {
			result = features.categoriesImagePlacementPortrait == Position.NONE;
		}

		return result;
	}

	/**
	 * @return true if the Live1 server address is not set and a new live server IP is set
	 */
	public static boolean isLive2Standalone() {
		return TextUtils.isEmpty(U.app().getConfig().getLive1ServerAddress())
				&& !TextUtils.isEmpty(U.app().getServerConfig().newLiveServerIp);
	}

	public static String getVersionString(Context mContext) {
		String versionStr = null;
		BufferedReader reader = null;
		try {
			// Only the first line of config_btn.txt is read. The result is null if the asset is
			// missing, the file is empty or reading fails.
			reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("config_btn.txt")));
			versionStr = reader.readLine();
		} catch (IOException e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return versionStr;
	}

	public static void copyToClipboard(Context context, String text, String message) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip's label is the copied text itself.
		ClipData clip = ClipData.newPlainText(text, text);
		clipboard.setPrimaryClip(clip);
		// The toast appears only when a message is given.
		if (message != null) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	public static List<ConfigOptionHolder> retrieveMetadata() {
		return ConfigUtils.retrieveMetadata(new ConfigUtils.ViewTypeProvider() {
			@Override
			public ConfigOptionViewType getViewType(Field field, Category category) {
				ConfigOptionViewType viewType;

				ConfigOption option = field.getAnnotation(ConfigOption.class);
				// An annotation whose explicit view type is DEFAULT falls through to the
				// class-based choice in getType.
				if ( option != null && option.explicitViewType()!=ExplicitTypes.DEFAULT) {
					Class<?> componentType = option.componentType();
					// Void.class means no component type was set in the annotation, so the element
					// type of the field's array class is used instead.
					if ( componentType == Void.class )
						componentType = field.getType().getComponentType();
					viewType = UIConfigUtils.getViewType(option.explicitViewType(), componentType);
				} else {
					viewType = getType(field.getType(), category);
				}

				return viewType;
			}
		});
	}

	interface PresetChangeListener {
		void onPresetChosen(PresetsManger.Preset preset);
	}

	/**
	 * Null means the tablet flag has not been read yet. isTablet() fills it on first use, and it
	 * is public, so other code can overwrite it.
	 */
	public static Boolean isTablet = null;

	/**
	 * Returns true for tablets whose screen aspect ratio is below 1.4 (about 4:3)
	 */
	public static boolean isTablet4x3() {
		// A ratio below 1.4 takes in 4:3 screens (1.33) and leaves out 16:10 screens (1.6).
		return isTablet() && getAspectRatio() < 1.4f;
	}


	public static boolean isTabletPortrait() {
		// Parses as (instance present && isTablet()) ? portrait check : false, so phones and a
		// missing application instance both give false.
		return CommonApplication.getInstance() != null && isTablet() ? CommonApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT : false;
	}

	public static boolean isPortrait(){
		if(CommonApplication.getInstance() != null)
			return CommonApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		else
			return false;
	}

	public static boolean isPhonePortrait() {
		// Unlike isPortrait, this method does not check for a missing application instance.
		return !isTablet() && CommonApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean isTablet() {
		if (CommonApplication.getInstance() == null)
			return false;
		// The resource boolean is read once and then served from the cache for the process
		// lifetime.
		if (isTablet == null) {
			isTablet = CommonApplication.getInstance().getResources().getBoolean(R.bool.is_tablet);
		}
		return isTablet;
	}

	public static boolean isPhone9x18() {
		// The check is strictly greater than 2.0. A 2160x1080 screen gives exactly 2.0 and is
		// excluded, while 2280x1080 gives about 2.11 and is included.
		return getAspectRatio() > 2.0f;
	}

	private static float getAspectRatio() {
		float actualLongestDimension;
		float actualShortestDimension;
		// From API 17, getRealSize gives the full physical display in pixels. Older versions fall
		// back to the configuration's dp size of the screen area available to the app.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			WindowManager windowManager = (WindowManager) CommonApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			Point pt = new Point();
			display.getRealSize(pt);
			actualLongestDimension = Math.max(pt.x, pt.y);
			actualShortestDimension = Math.min(pt.x, pt.y);
		} else {
			Configuration conf = CommonApplication.getInstance().getResources().getConfiguration();
			actualLongestDimension = Math.max(conf.screenWidthDp, conf.screenHeightDp);
			actualShortestDimension = Math.min(conf.screenWidthDp, conf.screenHeightDp);
		}
		// Dividing the longer side by the shorter one makes the ratio at least 1, whatever the
		// orientation.
		return actualLongestDimension / actualShortestDimension;
	}

	/**
	 * Dimensions of the default display, swapped if needed to match the
	 * current orientation
	 */
	public static Dimensions getScreenDimensions() {
		// There is no application instance during a layout preview, so there are no dimensions to
		// report.
		if (CommonApplication.getInstance() == null)
			return null;
		WindowManager wm = (WindowManager) CommonApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		Dimensions result = new Dimensions(metrics.widthPixels, metrics.heightPixels);
		// A portrait UI expects height to be at least width, and landscape the reverse. For
		// example, metrics of 1920x1080 while a phone is in portrait get swapped.
		boolean isUinverted = UIConfigUtils.isTabletPortrait()||UIConfigUtils.isPhonePortrait();
		if(isUinverted&&result.width>result.height || !isUinverted&&result.height>result.width) {
			result = Dimensions.swap(result);
		}
		return result;
	}

	public static boolean isUiDesignerPreview() {
		// A missing application instance is taken to mean the code runs inside a UI designer
		// preview.
		return CommonApplication.getInstance() == null;
	}

	/**
	 * Produces ConfigOptionViewType instances for options with an explicit
	 * view type in their metadata.
	 */
	public static ConfigOptionViewType<?,?> getViewType(ExplicitTypes explicitType, Class<?> componentType) {
		// Both list types need an enum component type and throw IllegalArgumentException
		// otherwise. Any other explicit type returns null.
		switch (explicitType) {
			case MULTI_CHOICE_LIST:
				if (!componentType.isEnum())
					throw new IllegalArgumentException();

				return new ConfigOptionViewTypes.MultiChoiceList((Enum[])componentType.getEnumConstants());
			case GAME_TYPE_MULTI_CHOICE_LIST:
				if (!componentType.isEnum())
					throw new IllegalArgumentException();

				// The instance initializer of this anonymous subclass replaces the inherited gson
				// and validator. As a result, game types are written and read as tags rather than
				// enum names.
				return new ConfigOptionViewTypes.MultiChoiceList((Enum[])componentType.getEnumConstants()) {
					{
						gson = new GsonBuilder()
								.registerTypeHierarchyAdapter(GameType.class, new GameTypeDeserializer())
								.registerTypeAdapter(GameType.class, new GameTypeSerializer())
								.create();
						validator = new ConfigOptionViewTypes.EnumValidator(GameType.values()) {
							@Override
							public boolean validate(String input) {
								// remove quotes because we identify game type by tag
								String tag = input.replaceAll("\\\"", "");
								final GameType gt = GameType.fromTag(tag);
								return tag.equals(gt.getTag());
							}
						};
						// Wraps the tag check so it applies to each element of the array input.
						validator = new ConfigOptionViewTypes.ArrayValidator<>(validator);
					}
				};

		}

		return null;
	}

	public static class GameTypeDeserializer implements JsonDeserializer<GameType> {
		@Override
		public GameType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
			// remove quotes because we identify game type by tag
			String tag = jsonElement.getAsString().replaceAll("\\\"", "");
			return GameType.fromTag(tag);
		}
	}

	public static class GameTypeSerializer implements JsonSerializer<GameType> {
		@Override
		public JsonElement serialize(GameType gameType, Type type, JsonSerializationContext jsonSerializationContext) {
			// The tag is written as a JSON string, matching what GameTypeDeserializer reads back.
			return new JsonPrimitive(gameType.getTag());
		}
	}

}
