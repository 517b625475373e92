/*
 * Draws a text input with a title that moves above the text, an underline divider and optional
 * error text, all built on BasicTextField. InputField and SimpleInputField hold the focus state.
 * Each records focus changes in remembered state and passes that state, with the current text, to
 * a decoration composable (TextFieldContent or SimpleTextFieldContent). The decoration composable
 * chooses between a resting Label and a StatusText title shown over the editable text. The caller
 * controls the text: the field shows inputText and reports edits through onValueChange, so the
 * caller must pass each new value back in.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.theme.fieldLabel
import app.ui.theme.fieldStatus
import app.ui.theme.neutral
import ui.form.TextFieldData

@Composable
public fun InputField(
    inputText: String,
    textFieldData: TextFieldData,
    focusManager: FocusManager,
    enable:Boolean = true,
    errorMessage:String? = null,
    onValueChange: ((String) -> Unit)? = null,
) {
    val focusRequester = remember { FocusRequester() }
    // Focus is kept in remembered state so the decoration box, which reads isFocus.value,
    // recomposes and swaps between label and title whenever focus changes.
    val isFocus = remember { mutableStateOf(false) }
    val modifier = Modifier
        .fillMaxWidth()
        .focusRequester(focusRequester)
        .onFocusChanged {
            // This also fires when a keyboard action clears focus, so an empty field goes back to
            // showing its resting label.
            isFocus.value = it.isFocused
        }
    // every IME action only drops the focus
    val clearFocus: KeyboardActionScope.() -> Unit = { focusManager.clearFocus() }

    // The field is controlled: with a null onValueChange the typed value is dropped and inputText
    // is shown again, so typing "a" into "" leaves "". The remember key rebuilds the wrapper
    // lambda only when the callback changes. The decoration gets a plain Modifier, so the width
    // and focus modifiers apply only to the text field.
    BasicTextField(
        value = inputText,
        onValueChange = remember(onValueChange)
        { { value ->
            onValueChange?.invoke(value)
        } },
        enabled = enable,
        decorationBox = { innerTextField ->
            TextFieldContent(
                inputText,
                textFieldData,
                errorMessage,
                isFocus.value,
                Modifier,
                innerTextField
            )
        },
        textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground),
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = clearFocus,
            onGo = clearFocus,
            onNext = clearFocus,
            onSearch = clearFocus,
            onSend = clearFocus,
            onPrevious = clearFocus,
        ),
    )
}

@Composable
public fun TextFieldContent(
    text: String,
    textFieldData: TextFieldData,
    errorMessage:String?,
    isFocus:Boolean,
    modifier: Modifier,
    innerTextField: @Composable () -> Unit,
    ){

    // Any non-empty errorMessage puts the field in its error styling: it tints the status label and
    // divider and shows the message below the divider.
    val hasError =!errorMessage.isNullOrEmpty()
    Column(
        modifier = modifier
    )
    {

        // The two visibility conditions are exact complements. For text "" and unfocused, only the
        // label shows; for text "" and focused, or any non-empty text, the title and editable text
        // show. Both can be on screen briefly while one animates out and the other animates in.
        AnimatedVisibility (
            text.isEmpty() && !isFocus
        ){
            Label(
                text = textFieldData.title
            )
        }
        AnimatedVisibility (
            visible = text.isNotEmpty() || isFocus
        ){
            Column {
                // textFieldData.title is the field's label here, while errorMessage is the
                // message shown under the divider; the two are different strings.
                StatusText(text = textFieldData.title, error = hasError)
                innerTextField()
            }
        }
        Spacer(modifier = Modifier.height(2.dp))
        // The divider shares the error colour rule with the status text, so the title, underline
        // and message all turn red together.
        Divider(color = selectTextColor(hasError))
        AnimatedVisibility (
            visible = hasError
        ){
            // While the block animates out after errorMessage becomes null, it shows no text.
            StatusText(
                text = errorMessage.orEmpty(),
                error = true
            )
        }
    }
}


/**
 * Works like InputField, but it is always enabled and takes an isError flag instead of a message.
 * textFieldData and focusManager may both be null. With a null focusManager, keyboard actions do
 * nothing and focus stays.
 */
@Composable
public fun SimpleInputField(
    inputText: String,
    textFieldData: TextFieldData?,
    focusManager: FocusManager?,
    isError:Boolean,
    onValueChange: ((String) -> Unit)?
) {
    val focusRequester = remember { FocusRequester() }
    val isFocus = remember { mutableStateOf(false) }
    val modifier = Modifier
        .fillMaxWidth()
        .focusRequester(focusRequester)
        .onFocusChanged {
            isFocus.value = it.isFocused
        }
    // every IME action only drops the focus
    val clearFocus: KeyboardActionScope.() -> Unit = { focusManager?.clearFocus() }

    BasicTextField(
        value = inputText,
        onValueChange = remember(onValueChange)
        { { value ->
            onValueChange?.invoke(value)
        } },
        enabled = true,
        decorationBox = { innerTextField ->
            SimpleTextFieldContent(inputText, textFieldData, isError, isFocus.value, Modifier, innerTextField)
        },
        textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground),
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = clearFocus,
            onGo = clearFocus,
            onNext = clearFocus,
            onSearch = clearFocus,
            onSend = clearFocus,
            onPrevious = clearFocus,
        ),
    )
}
/**
 * Uses the same layout as TextFieldContent but has no error line under the divider. A null
 * textFieldData gives an empty label and title.
 */
@Composable
public fun SimpleTextFieldContent(
    text: String,
    textFieldData: TextFieldData?,
    isError:Boolean,
    isFocus:Boolean,
    modifier: Modifier,
    innerTextField: @Composable () -> Unit,
){
    Column(
        modifier = modifier
    )
    {
        AnimatedVisibility (text.isEmpty() && !isFocus){
            Label(text = textFieldData?.title.orEmpty())
        }
        AnimatedVisibility (text.isNotEmpty() || isFocus){
            Column {
                StatusText(text = textFieldData?.title.orEmpty(), error = isError)
                innerTextField()
            }
        }

        Spacer(modifier = Modifier.height(2.dp))
        Divider(color = selectTextColor(isError))

    }
}

/**
 * The resting text shown in place of the empty, unfocused field, in the theme's neutral colour and
 * fieldLabel style.
 */
@Composable
public fun Label(text:String, modifier:Modifier = Modifier)
{

    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.neutral,
        style = MaterialTheme.typography.fieldLabel
    )
}
/**
 * Used both for the title above the text and for the error message. Only the colour changes with
 * the error flag; the fieldStatus style stays the same.
 */
@Composable
public fun StatusText(text: String, error: Boolean, modifier: Modifier = Modifier){

    Text(
        text = text,
        modifier = modifier,
        color = selectTextColor(error),
        style = MaterialTheme.typography.fieldStatus
    )
}

/**
 * The error state uses the error colour, and any other state the neutral colour.
 */
@Composable
public fun selectTextColor(error: Boolean)=
    if(error) MaterialTheme.colors.error else MaterialTheme.colors.neutral
