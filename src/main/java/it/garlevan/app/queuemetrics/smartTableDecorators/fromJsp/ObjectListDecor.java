/*
 * Renders a cell holding a list of objects as a row of labelled spans, each styled by its class
 * name. The cell to the left supplies the tooltip for the whole list.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

import java.util.ArrayList;

public class ObjectListDecor implements TpfCellDecoratorInterface {

    @Override
    public String decorate(LTable lt, int iRiga, int iColonna, String width) throws TechException {
        // The cell must hold an ArrayList object rather than text; a null list gives an empty div.
        ArrayList objectList = (ArrayList) lt.getObject(iRiga, iColonna);

        StringBuilder builder = new StringBuilder();

        if (objectList != null) {
            for (Object object : objectList) {
                String className = object.getClass().getSimpleName();
                String descriptor = "";
                try {
                    // Uses a public no-argument getDescriptor method if one exists; any failure,
                    // including a missing method or a non-String result, falls back to toString.
                    descriptor = (String) object.getClass().getMethod("getDescriptor").invoke(object);
                } catch (Exception e) {
                    descriptor = object.toString();
                }
                String style = "synchronizer-tag";
                // Checked in order, so a class name containing both "Agent" and "Queue" gets only
                // the agent style.
                if (className.contains("Agent")) {
                    style += " agent";
                }
                else if (className.contains("Queue")) {
                    style += " queue";
                }
                else if (className.contains("Pbx")) {
                    style += " pbx";
                }
                builder.append(" <span class='")
                        .append(style)
                        .append("'>")
                        .append(Tag.safeHtml(descriptor))
                        .append("</span>");
            }
        }

        // Reads column iColonna-1 for the tooltip, so this decorator needs a column at index 1 or
        // higher.
        return "<td class='stData'  style='width:" + width + ";'><div title='"+Tag.safeHtmlParameterContent(lt.getS(iRiga, iColonna-1))+"'>" + builder.toString() + "</div></td>\n";
    }

}
