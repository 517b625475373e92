/*
 * Renders a payment information panel with a centered title, a thin full-width divider between two
 * 24dp spacers, and then a message chosen by the ConfirmationAction subtype. For a Confirmation,
 * the message is clickable: a tap looks up a string annotation with the action's tag at the tapped
 * offset and, if one exists, opens the dialer with that annotation's item as the number.
 * NoConfirmation shows plain centered text, and a null action leaves the area below the divider
 * empty.
 */
package payment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ci.lotobonheur.android.R
import app.purchase.action.ConfirmationAction
import theme.dividerColor

object PaymentInfoScreen {
  @Composable
  fun Content(
    action: ConfirmationAction?,
    modifier: Modifier,
    context: Context = LocalContext.current
  ) {
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = stringResource(R.string.payment_info_screen_title),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h2
      )

      Spacer(modifier = Modifier.height(24.dp))
      // A 1dp-high box filled with the theme's divider color serves as the horizontal rule.
      Box(
        modifier = Modifier
          .height(1.dp)
          .fillMaxWidth()
          .background(MaterialTheme.colors.dividerColor, RectangleShape)
      )

      Spacer(modifier = Modifier.height(24.dp))

      when (action) {
        is ConfirmationAction.Confirmation -> {
          ClickableText(
            text = action.message,
            style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center),
            onClick = { offset ->
              val annotation = action.message.getStringAnnotations(
                action.annotationTag,
                offset,
                offset
              ).firstOrNull()
              if (annotation != null) {
                val phone = annotation.item
                // ACTION_DIAL only fills in the dialer and leaves placing the call to the user.
                val intent = Intent(Intent.ACTION_DIAL)
                // fromParts encodes the number as the scheme-specific part, so characters such as
                // '#' are escaped rather than read as a URI fragment.
                intent.data = Uri.fromParts("tel", phone, null)
                try {
                  context.startActivity(intent, null)
                } catch (exception: ActivityNotFoundException) {
                  // No app can handle the dial intent; nothing to do
                }
              }
            }
          )
        }

        is ConfirmationAction.NoConfirmation -> {
          Text(
            text = action.message,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
          )
        }

        null -> {
        }
      }
    }
  }
}
