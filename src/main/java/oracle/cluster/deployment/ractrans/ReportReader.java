/*
 * Turns one XML report from a transfer node into a result object. readStream parses the stream
 * into a DOM tree, then tests the root tag against the three report forms in turn (RESULT,
 * STATE-REPORT, UPDATE) and raises ReportParseException for any other tag. Private helpers do the
 * field work: they find direct child elements by case-insensitive tag, read integer fields, map
 * status codes to TransferStatus, and build error messages from FAILURE_DETAILS. A parse failure,
 * a missing or non-numeric field, and an unknown status or state code all surface as
 * ReportParseException.
 */
package oracle.cluster.deployment.ractrans;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads a report a transfer node sends to the result listener: an XML document made of the
 * tags of MultiTierTransferConstants. A RESULT document gives a TransferResult, a STATE-REPORT
 * or an UPDATE document a NodeStatusUpdate.
 */
public class ReportReader
{
    /**
     * @throws ReportParseException if the stream holds no report of a known form
     */
    protected Object readStream (InputStream inStream) throws ReportParseException
    {
        Element root;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance ();
            // Refusing DOCTYPE declarations stops the parser from reading DTDs or external
            // entities named in the report. A report that has a DOCTYPE fails to parse, and that
            // failure reaches the caller as a ReportParseException.
            factory.setFeature ("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = factory.newDocumentBuilder ().parse (inStream)
                .getDocumentElement ();
        }
        catch (ParserConfigurationException | SAXException | IOException e)
        {
            // Parser setup errors, malformed XML and read errors all become one exception type.
            // Only the cause's message is kept.
            throw new ReportParseException (e.getMessage ());
        }
        String tag = root.getTagName ();
        // The forms are tried in this order, and a match returns at once. A root tag that matches
        // none of them falls through to the final throw.
        if (MultiTierTransferConstants.TransferResultTag.getTransferResultTag (tag) ==
            MultiTierTransferConstants.TransferResultTag.RESULT)
        {
            // The status code goes through status(), so an unknown code rejects the whole report
            // instead of giving a result with a null status.
            TransferResult result = new TransferResult (
                intValue (root, MultiTierTransferConstants.TransferResultTag.SOURCE_NODE.toString ()),
                intValue (root, MultiTierTransferConstants.TransferResultTag.TARGET_NODE.toString ()),
                status (intValue (root, MultiTierTransferConstants.TransferResultTag.STATUS.toString ())));
            for (String error : errors (root))
            {
                result.addError (error);
            }
            return result;
        }
        if (MultiTierTransferConstants.NodeStateTag.getNodeStateTag (tag) ==
            MultiTierTransferConstants.NodeStateTag.STATE_REPORT)
        {
            int stateCode = intValue (root, MultiTierTransferConstants.NodeStateTag.STATE_CODE.toString ());
            NodeStatusUpdate.NodeState state = NodeStatusUpdate.NodeState.getNodeState (stateCode);
            // A null from getNodeState is treated as an unknown code and rejected, so no update is
            // built with a null state.
            if (state == null)
            {
                throw new ReportParseException ("unknown state code " + stateCode);
            }
            return new NodeStatusUpdate (
                intValue (root, MultiTierTransferConstants.NodeStateTag.NODE.toString ()), state);
        }
        if (MultiTierTransferConstants.NodeStatusUpdateTag.getNodeStatusUpdateTag (tag) ==
            MultiTierTransferConstants.NodeStatusUpdateTag.UPDATE)
        {
            List <String> errors = errors (root);
            NodeStatusUpdate.ErrorType errorType = NodeStatusUpdate.ErrorType.GENERAL_ERROR;
            // All three kinds are checked, and a later match overwrites an earlier one. An update
            // with both DIR and FILE children gets the FILE type, and one with neither keeps
            // GENERAL_ERROR.
            for (String kind : new String[] { "DIR", "FILE", "SYMLINK" })
            {
                if (child (root, kind) != null)
                {
                    errorType = NodeStatusUpdate.ErrorType.toErrorType (kind);
                }
            }
            Element path = child (root, MultiTierTransferConstants.NodeStatusUpdateTag.PATH.toString ());
            // Only the first error of FAILURE_DETAILS becomes the update's message, and an update
            // with no errors gets an empty string. A missing PATH element gives a null pathname.
            return new NodeStatusUpdate (
                intValue (root, MultiTierTransferConstants.NodeStatusUpdateTag.SOURCE_NODE.toString ()),
                intValue (root, MultiTierTransferConstants.NodeStatusUpdateTag.TARGET_NODE.toString ()),
                errors.isEmpty () ? "" : errors.get (0), errorType,
                (path == null) ? null : path.getTextContent ().trim (),
                status (intValue (root, MultiTierTransferConstants.NodeStatusUpdateTag.STATUS.toString ())));
        }
        throw new ReportParseException ("unknown report " + tag);
    }

    /**
     * The errors of the FAILURE_DETAILS element: each ERROR's message, found by its ERROR_CODE
     * (the name of a PrCf message) with its ERROR_ARG values.
     */
    private static List <String> errors (Element root)
    {
        List <String> errors = new ArrayList <String> ();
        // Every FAILURE_DETAILS child of the root is read, matched without regard to case. Each
        // element inside it counts as one error, whatever its own tag.
        for (Node node = root.getFirstChild (); node != null; node = node.getNextSibling ())
        {
            if (!(node instanceof Element) || !((Element) node).getTagName ().equalsIgnoreCase ("FAILURE_DETAILS"))
            {
                continue;
            }
            for (Node error = node.getFirstChild (); error != null; error = error.getNextSibling ())
            {
                if (!(error instanceof Element))
                {
                    continue;
                }
                // If ERROR_CODE appears more than once, the last one wins. ERROR_ARG values keep
                // their document order.
                String code = "";
                List <Object> args = new ArrayList <Object> ();
                for (Node part = error.getFirstChild (); part != null; part = part.getNextSibling ())
                {
                    if (part instanceof Element)
                    {
                        String name = ((Element) part).getTagName ();
                        if (name.equalsIgnoreCase ("ERROR_CODE"))
                        {
                            code = part.getTextContent ().trim ();
                        }
                        else if (name.equalsIgnoreCase ("ERROR_ARG"))
                        {
                            args.add (part.getTextContent ().trim ());
                        }
                    }
                }
                // A code with no entry in MSG_LOOKUP is kept as raw text with its argument list:
                // code X with args a and b gives "X [a, b]".
                MessageKey key = MultiTierTransferConstants.MSG_LOOKUP.get (code);
                errors.add ((key == null) ? code + " " + args
                                          : MessageBundle.getMessage (key, true, args.toArray ()));
            }
        }
        return errors;
    }

    private static TransferResult.TransferStatus status (int code) throws ReportParseException
    {
        TransferResult.TransferStatus status = TransferResult.TransferStatus.getTransferStatus (code);
        if (status == null)
        {
            throw new ReportParseException ("unknown status " + code);
        }
        return status;
    }

    private static int intValue (Element root, String tag) throws ReportParseException
    {
        Element element = child (root, tag);
        try
        {
            // A missing child leaves element null, so the NullPointerException branch covers an
            // absent tag, and NumberFormatException covers text such as "abc". The text is trimmed
            // first, so " 7 " parses as 7.
            return Integer.parseInt (element.getTextContent ().trim ());
        }
        catch (NullPointerException | NumberFormatException e)
        {
            throw new ReportParseException ("no number in " + tag);
        }
    }

    private static Element child (Element root, String tag)
    {
        // Only direct children of root are searched, and the first match wins, so a repeated tag
        // uses its first value.
        for (Node node = root.getFirstChild (); node != null; node = node.getNextSibling ())
        {
            if (node instanceof Element && ((Element) node).getTagName ().equalsIgnoreCase (tag))
            {
                return (Element) node;
            }
        }
        return null;
    }
}
