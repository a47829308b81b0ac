/*
 * Shows config options on screen and checks the strings typed into them. Each view type creates
 * its widget, writes a stored string into it and reports edits back as a string through
 * OnValueChangedListener. Text shows the value as plain text, DialogTextInput edits it in a popup
 * EditText, List uses a spinner, Bool uses a check box, and MultiChoiceList keeps a JSON array of
 * enum constants that is edited in a multi-choice dialog. Enum values are matched first by their
 * SerializedName value and then by toString, so the strings the views write are the same ones the
 * validators accept.
 */
package com.bralevo.live.config.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.bralevo.live.config.ConfigOptionViewType;
import com.bralevo.live.config.ConfigOptionViewType.Validator;
import com.bralevo.live.config.ConfigUtils;

import java.util.ArrayList;

public class ConfigOptionViewTypes {

	/**
	 * Accepts every string, including null and empty ones.
	 */
	public static final Validator defaultValidator = new Validator() {
		@Override
		public boolean validate(String value) {
			return true;
		}
	};


	/**
	 * Valid when Integer.parseInt succeeds: "42" passes, while "4.2" and "4000000000" fail. An
	 * empty string passes because ParsingValidator skips parsing for it.
	 */
	public static final Validator intValidator = new ParsingValidator() {
		@Override
		void parse(String value) throws Exception {
			Integer.parseInt(value);
		}
	};

	/**
	 * Float.parseFloat also accepts forms such as "1e3" and "NaN", so those pass too.
	 */
	public static final Validator floatValidator = new ParsingValidator() {
		@Override
		void parse(String value) throws Exception {
			Float.parseFloat(value);
		}
	};

	private static final Validator longValidator = new ParsingValidator() {
		@Override
		void parse(String value) throws Exception {
			Long.parseLong(value);
		}
	};

	private static final Validator doubleValidator = new ParsingValidator() {
		@Override
		void parse(String value) throws Exception {
			Double.parseDouble(value);
		}
	};


	/**
	 * Matches a stored string against one option value. For an enum, surrounding double quotes are
	 * removed first, so "\"ONE\"" taken from a JSON array still matches. The unquoted text is
	 * compared to the SerializedName value when the constant has one. When there is no annotation,
	 * or the annotation does not match, it is compared to toString. Any other object is compared
	 * by toString alone, and a null testValue throws for enum values.
	 */
	private static boolean equalToValue(String testValue, Object o) {
		//testValue such as: "ONE" or TWO
		//o such as: enum 'OneOfTwo { ONE, TWO }'
		boolean equals = true;
		if(o instanceof Enum) {
			if(testValue.startsWith("\"") && testValue.endsWith("\"")) {
				testValue = testValue.substring(1, testValue.length() - 1);
			}
			Enum e = (Enum) o;
			SerializedName ann = ConfigUtils.getSerializedNameAnnotation(e);
			if(ann != null && testValue.equals(ann.value())) {
				equals = true;
			}
			else {
				equals = equalToStringValue(testValue, o);
			}
		}
		else {
			equals = equalToStringValue(testValue, o);
		}
		return equals;
	}

	private static boolean equalToStringValue(String testValue, Object o) {
		return o.toString().equals(testValue);
	}

	/**
	 * Only the four primitive classes are mapped. Boxed classes such as Integer.class, and every
	 * other class, reach the IllegalArgumentException.
	 */
	static Validator numberValidator(Class<?> clazz) {
		if (clazz == int.class) {
			return intValidator;
		}
		else if (clazz == long.class) {
			return longValidator;
		}
		else if (clazz == float.class) {
			return floatValidator;
		}
		else if (clazz == double.class) {
			return doubleValidator;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Remembers its item-selected listener so that setSelectionSilently can detach it, run
	 * setSelection with no listener attached, and then put the same listener back.
	 */
	static class CustomSpinner extends Spinner {

		private OnItemSelectedListener listener;

		public CustomSpinner(Context context) {
			super(context);
		}

		@Override
		public void setOnItemSelectedListener(OnItemSelectedListener listener) {
			this.listener = listener;
			super.setOnItemSelectedListener(listener);
		}

		public void setSelectionSilently(int position) {
			OnItemSelectedListener temp = listener;
			setOnItemSelectedListener(null);
			setSelection(position);
			setOnItemSelectedListener(temp);
		}

	}

	/**
	 * Spinner type for a fixed set of choices. The Enum[] constructor installs an EnumValidator,
	 * while the Object[] constructor uses the superclass's no-argument constructor.
	 */
	static class List extends ConfigOptionViewType<CustomSpinner, Context> {

		private final Object[] values;

		List(Enum[] values) {
			super(new EnumValidator(values));
			this.values = values;
		}

		List(Object[] values) {
			this.values = values;
		}

		@Override
		public CustomSpinner createView(Context context) {
			return new CustomSpinner(context);
		}

		@Override
		public void bindView(CustomSpinner view) {
			view.setAdapter(new ArrayAdapter<Object>(view.getContext(),
					android.R.layout.simple_spinner_dropdown_item,
					values));
		}

		/**
		 * Selects the first entry that equalToValue matches, with the listener detached. For
		 * values {ONE, TWO}, "TWO" selects position 1. A null value, or one that matches no entry,
		 * throws instead of keeping the old selection.
		 */
		@Override
		public void setValue(final CustomSpinner view, String value) {
			if(value == null) {
				throw new IllegalArgumentException("Value can't be null, please specify default one");
			}
			for (int i = 0; i < values.length; i++) {
				if (equalToValue(value, values[i])) {
					view.setSelectionSilently(i);
					return;
				}
			}
			throw new IllegalArgumentException("Wrong value: " + value);
		}

		/**
		 * Each view type returns its own fixed id: Text 0, Bool 1, List 2.
		 */
		@Override
		public int getId() {
			return 2;
		}

		@Override
		public void subscribeOnValueChange(final CustomSpinner spinner, final OnValueChangedListener listener) {
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					// Reports the selected item after getValue converts it, not the position i.
					listener.onValueChanged(getValue(spinner));
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {
				}
			});
		}

		/**
		 * Returns null while the spinner is not VISIBLE. Otherwise it returns the SerializedName
		 * value of an annotated enum item, or else the item's toString, which is the form
		 * equalToValue accepts in setValue.
		 */
		private String getValue(CustomSpinner view) {
			if (view.getVisibility() == View.VISIBLE) {
				Object selectedItem = view.getSelectedItem();
				if (selectedItem instanceof Enum) {
					SerializedName ann = ConfigUtils.getSerializedNameAnnotation((Enum) selectedItem);
					if (ann != null) {
						return ann.value();
					}
				}
				return selectedItem.toString();
			}
			return null;
		}
	}

	private static class CustomCheckBox extends CheckBox {

		private OnCheckedChangeListener listener;

		public CustomCheckBox(Context context) {
			super(context);
		}

		@Override
		public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
			this.listener = listener;
			super.setOnCheckedChangeListener(listener);
		}

		private void setCheckedSilently(boolean checked) {
			OnCheckedChangeListener temp = listener;
			setOnCheckedChangeListener(null);
			setChecked(checked);
			setOnCheckedChangeListener(temp);
		}

	}

	static class Bool extends ConfigOptionViewType<CustomCheckBox, Context> {

		@Override
		public CustomCheckBox createView(Context context) {
			return new CustomCheckBox(context);
		}

		/**
		 * A null value leaves the box unchecked. Boolean.valueOf is true only for "true" in any
		 * letter case, so "yes" or "1" also give false. The new state is set with the listener
		 * detached.
		 */
		@Override
		public void setValue(CustomCheckBox view, String value) {
			boolean checked = false;
			if (value != null) {
				checked = Boolean.valueOf(value);
			}
			view.setCheckedSilently(checked);
		}

		@Override
		public void subscribeOnValueChange(final CustomCheckBox view, final OnValueChangedListener listener) {
			view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					listener.onValueChanged(getValue(view));
				}
			});
		}

		/**
		 * Produces "true" or "false", which setValue reads back unchanged.
		 */
		private String getValue(CustomCheckBox view) {
			return String.valueOf(view.isChecked());
		}

		@Override
		public int getId() {
			return 1;
		}
	}

	/**
	 * Base for types whose stored string is the text of a TextView; subclasses decide how that
	 * text gets edited.
	 */
	abstract static  class Text extends ConfigOptionViewType<TextView, Context> {
		public Text() {

		}

		public Text(Validator validator) {
			super(validator);
		}

		@Override
		public TextView createView(Context context) {
			return new TextView(context);
		}

		@Override
		public int getId() {
			return 0;
		}

		@Override
		public void setValue(TextView view, String value) {
			view.setText(value);
		}

		/**
		 * Works on any TextView, including the dialog's EditText in DialogTextInput.
		 */
		protected String getValue(TextView view) {
			return view.getText().toString();
		}
	}

	static class DialogTextInput extends Text {

		/**
		 * InputType flags applied to the EditText of each dialog.
		 */
		private final int inputType;

		DialogTextInput(int inputType) {
			this.inputType = inputType;
		}

		DialogTextInput(int inputType, Validator validator) {
			super(validator);
			this.inputType = inputType;
		}

		/**
		 * Each tap builds a new dialog holding an EditText prefilled with the current text, with
		 * the cursor at its end. OK and the keyboard's Done action both copy the text into the
		 * view, report it and dismiss the dialog. CANCEL only dismisses, so the view keeps its old
		 * text.
		 */
		@Override
		public void subscribeOnValueChange(final TextView view, final OnValueChangedListener listener) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Context context = v.getContext();
					final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					final EditText editText = new EditText(context);
					editText.setInputType(inputType);
					editText.setText(view.getText());
					editText.setSelection(view.getText().length());
					editText.setMinLines(1);
					editText.setMaxLines(5);
					editText.setHorizontallyScrolling(false);
					final AlertDialog dialog = new AlertDialog.Builder(context)
							.setView(editText)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									view.setText(editText.getText());
									// Reads the value from editText, which matches the text just
									// copied into view.
									listener.onValueChanged(getValue(editText));
									dialog.dismiss();
								}
							})
							.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create();
					// Hides the keyboard 200 ms after the dialog closes.
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							editText.postDelayed(new Runnable() {
								@Override
								public void run() {
									imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
								}
							}, 200);
						}
					});

					editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							boolean consumed = false;
							// Any other editor action returns false and is left to default
							// handling.
							if (actionId == EditorInfo.IME_ACTION_DONE) {
								view.setText(editText.getText());
								listener.onValueChanged(getValue(editText));
								dialog.dismiss();
								consumed = true;
							}
							return consumed;
						}
					});
					dialog.show();
					editText.postDelayed(new Runnable() {
						@Override
						public void run() {
							imm.showSoftInput(editText, 0);
						}
					}, 200);
				}
			});
		}
	}

	/**
	 * Turns a parse method into a validator: a string is valid when parse throws nothing. Null and
	 * empty strings are valid without parsing, because TextUtils.isEmpty covers both.
	 */
	abstract static class ParsingValidator implements Validator {

		@Override
		public boolean validate(String str) {
			boolean valid = false;
			try {
				if(!TextUtils.isEmpty(str)) {
					parse(str);
				}
				valid = true;
			} catch (Exception ignore) {
			}
			return valid;
		}

		abstract void parse(String str) throws Exception;
	}

	/**
	 * Valid when equalToValue matches str against any of the constants; an empty values array
	 * accepts nothing.
	 */
	public static class EnumValidator implements Validator {

		final Enum[] values;

		public EnumValidator(Enum[] values) {
			this.values = values;
		}

		@Override
		public boolean validate(String str) {
			boolean valid = false;
			for(Enum e : values) {
				if(equalToValue(str, e)) {
					valid = true;
					break;
				}
			}
			return valid;
		}
	}

	/**
	 * Checks a bracketed, comma-separated list and runs the element validator on each piece as
	 * split, without trimming it. "[]" is valid and "[ONE,TWO]" checks "ONE" and "TWO". "[,ONE]",
	 * "[ONE,]", "[ONE,,TWO]" and anything not wrapped in brackets fail. Only the whitespace around
	 * the whole string is trimmed, and a null string throws.
	 */
	public static class ArrayValidator<V extends Validator> implements Validator {

		final V validator;

		public ArrayValidator(V validator) {
			this.validator = validator;
		}

		@Override
		public boolean validate(String str) {
			boolean valid = true;
			//[V1, V2, Vn]
			str = str.trim();
			if(str.startsWith("[") && str.endsWith("]")) {
				String clearStr = str.substring(1, str.length() - 1);
				if(clearStr.startsWith(",") || clearStr.endsWith(",") || clearStr.contains(",,")) {
					valid = false;
				}
				else {
					if(clearStr.length() == 0) {
						//empty array is valid
					}
					else {
						String[] enumValues = clearStr.split(",");
						for (String v : enumValues) {
							if (!validator.validate(v)) {
								valid = false;
								break;
							}
						}
					}
				}
			}
			else {
				valid = false;
			}
			return valid;
		}
	}

	/**
	 * Holds a subset of enum constants as a Gson JSON array in the TextView text. Gson writes each
	 * constant by its SerializedName value or its name, and equalToValue strips the quotes, so
	 * text such as ["ONE","TWO"] passes the ArrayValidator-with-EnumValidator check.
	 */
	public static class MultiChoiceList extends Text {

		final Enum[] values;
		final String[] stringValues;
		Gson gson = new Gson();

		public MultiChoiceList(Enum[] values) {
			super(new ArrayValidator<EnumValidator>(new EnumValidator(values)));
			this.values = values;
			// Dialog labels, kept in the same order as values so that the index of each check maps
			// back to its constant.
			this.stringValues = new String[this.values.length];
			for(int i = 0; i < values.length; i++) {
				SerializedName ann = ConfigUtils.getSerializedNameAnnotation(values[i]);
				stringValues[i] = ann != null ? ann.value() : values[i].name();
			}
		}

		@Override
		public void subscribeOnValueChange(final TextView textView, final OnValueChangedListener listener) {
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final boolean[] checks = new boolean[values.length];
					String setupValue = textView.getText().toString();
					final ArrayList<Enum> checked = new ArrayList<>();
					if(!TextUtils.isEmpty(setupValue)) {
						// Parses the current text into an array of the same enum type. Empty text
						// leaves every box unchecked.
						final Enum[] valuesArr = gson.fromJson(setupValue, values.getClass());
						for (Enum e : valuesArr) {
							checked.add(e);
						}
					}
					for(int i = 0; i < values.length; i++) {
						checks[i] = checked.contains(values[i]);
					}

					new AlertDialog.Builder(textView.getContext())
							.setMultiChoiceItems(stringValues, checks, new DialogInterface.OnMultiChoiceClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which, boolean isChecked) {
									// Only the local checks array changes while the dialog is
									// open; the view and the listener are untouched until OK is
									// pressed.
									checks[which] = isChecked;
								}
							})
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Rebuilds the selection in the declaration order of values,
									// so checking TWO and then ONE still writes ["ONE","TWO"].
									// With nothing checked, the stored value is "[]".
									checked.clear();
									for(int i = 0; i < checks.length; i++) {
										if(checks[i]) {
											checked.add(values[i]);
										}
									}
									String value = gson.toJson(checked);
									textView.setText(value);
									listener.onValueChanged(value);
								}
							})
							.create().show();
				}
			});
		}
	}
}
