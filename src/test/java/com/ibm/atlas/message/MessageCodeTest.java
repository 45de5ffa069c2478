package com.ibm.atlas.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasExceptionBean;

import java.util.Collections;
import java.util.ListResourceBundle;
import java.util.Locale;

import org.junit.Test;

/** Message codes resolved to their texts in nls.MessageCodes, as exceptions show them. */
public class MessageCodeTest {

	@Test
	public void codeIsResolvedToItsTextWithTheCallersArguments() {
		AtlasException ex = new AtlasException(MessageCode.ATL04010E, new Object[] { "Weight", "heavy", "Box", "decimal" });
		AtlasExceptionBean bean = ex.getExceptionBean(Locale.ENGLISH);
		assertEquals("ATL04010E", bean.getCode());
		assertEquals("ATL04010E: The value heavy of the property Weight of the class Box is not a valid decimal.", bean.getText());
		assertEquals("The value does not fit the type of the property.", bean.getExplanation());
		assertEquals("Enter a value of the property's type.", bean.getUserresponse());
	}

	/** A code without entries in nls.MessageCodes gets the fallback text and empty explanation and response. */
	@Test
	public void codeWithoutBundleEntriesGetsTheFallbackText() {
		AtlasExceptionBean bean = new AtlasException(MessageCode.ATL01002W, new Object[0]).getExceptionBean(Locale.ENGLISH);
		assertEquals("ATL01002W: An unknown problem occured", bean.getText());
		assertEquals("", bean.getExplanation());
		ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
		assertEquals("An unknown problem occured", MessageCode.ATL01002W.getMessageText(resolver, null));
		assertEquals("", MessageCode.ATL01002W.getMessageResponse(resolver));
	}

	/** A bundle with a German text beside its own. */
	public static class Texts extends ListResourceBundle {
		protected Object[][] getContents() {
			return new Object[][] { { "greeting", "Hello" } };
		}
	}

	public static class Texts_de extends ListResourceBundle {
		protected Object[][] getContents() {
			return new Object[][] { { "greeting", "Hallo" } };
		}
	}

	/** The locale chosen through setLocales (a browser's) picks the texts, of the default and of a local bundle. */
	@Test
	public void localeSetIsTheLocaleOfTheTexts() {
		ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver(Texts.class.getName());
		resolver.setLocales(Collections.enumeration(Collections.singletonList(Locale.GERMAN)));
		assertEquals("Hallo", resolver.getLocalizedString("greeting"));
		resolver.setLocalBundlePrefix(Texts.class.getName());
		assertEquals("Hallo", resolver.getLocalizedString("greeting"));
	}

	/** The codes of a refused device assignment show as themselves, not as ATL09023E with its text. */
	@Test
	public void deviceAssignmentCodesAreNotResolvedAsTheNumberCode() {
		MessageCode[] codes = { MessageCode.ATL09024E, MessageCode.ATL09025E, MessageCode.ATL09026E };
		for (int i = 0; i < codes.length; i++) {
			String code = "ATL0902" + (4 + i) + "E";
			AtlasExceptionBean bean = new AtlasException(codes[i], new Object[] { "'Device'" }).getExceptionBean(Locale.ENGLISH);
			assertEquals(code, bean.getCode());
			assertTrue(bean.getText(), bean.getText().startsWith(code + ": ") && !bean.getText().contains("not a valid number"));
		}
	}
}
