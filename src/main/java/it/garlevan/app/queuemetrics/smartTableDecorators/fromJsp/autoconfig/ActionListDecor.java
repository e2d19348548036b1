/*
 * Renders a table cell holding a list of synchronizer actions as a row of clickable tag spans.
 * decorate reads an ArrayList of SAction from the cell, picks CSS classes from each action's
 * concrete type and enabled flag, and joins the spans into one string. Every span's onclick starts
 * the 'autoconf_Synchronizer' transaction with a toggle parameter that carries the action's unique
 * id and the current scroll position. The whole list sits in a div whose tooltip comes from the
 * column to the left.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.autoconfig;

import ch.garlevan.app.queuemetrics.synchronizer.actions.SAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SAgentAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SAgentOnQueueAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SPbxAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SQueueAction;

import it.garlevan.tpf.Web;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

import java.util.ArrayList;

public class ActionListDecor implements TpfCellDecoratorInterface {
	public String decorate(LTable _t, int _row, int _col, String widths) throws TechException {
		
		// The cell holds an object, not text. A value that is not an ArrayList fails this cast
		// with a ClassCastException, and the loop below needs every element to be an SAction.
		ArrayList list = (ArrayList)_t.getObject(_row, _col);

		// Collects one span per recognised action. For an empty list it stays empty, which gives
		// an empty div.
		String spans = "";
		
		// Built once before the loop, since only agents flagged for user creation show this icon.
		String imgPath = Web.getWebApp(null) + "/img/icons_silk/user_suit.png";
		

		// Every branch emits the same onclick. For action id 42 scrolled to 300 px, it calls
		// startTransaction('autoconf_Synchronizer','toggle-42-300'). An action of none of the four
		// tested types adds nothing.
		for (SAction action: (ArrayList<SAction>)list) {
			if (action instanceof SAgentAction) {
				
				SAgentAction agentAction = (SAgentAction)action;
				
				// An agent whose linked user is still to be created gets a tooltip and the user
				// icon only while enabled. The disabled variant matches a plain disabled agent.
				if (agentAction.agent.isUserToBeCreated()) {
					String createUserText = "Create agent and linked user";
					String createUserIcon =  "<img class=\"imgButton\" src=\""+imgPath+"\"alt=\""+createUserText+"\" title=\""+createUserText+"\" border=\"0\" style=\"vertical-align: middle; padding-bottom: 3px; padding-left: 3px; box-shadow: 0px 0px 0px\">";
					if (action.isEnabled()) {
						spans += " <span id=" + action.getUniqueId() + " title=" + createUserText + " class=\"synchronizer-tag agent clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"
								+ Tag.safeHtmlParameterContent(action.getDescriptor())+ createUserIcon +"</span>";
					} else {
						spans += " <span id=" + action.getUniqueId() + " class=\"synchronizer-tag agent disabled clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"	                            
								+ Tag.safeHtmlParameterContent(action.getDescriptor()) + "</span>";
					}	
					
				} else {
					
					if (action.isEnabled()) {
						// An enabled agent gets the extra 'enabled' class, which the enabled
						// queue, agent-on-queue and pbx spans do not carry.
						spans += " <span id=" + action.getUniqueId() + " class=\"synchronizer-tag agent enabled clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"	                            
								+ Tag.safeHtmlParameterContent(action.getDescriptor()) + "</span>";
					} else {
						spans += " <span id=" + action.getUniqueId() + " class=\"synchronizer-tag agent disabled clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"	                            
								+ Tag.safeHtmlParameterContent(action.getDescriptor()) + "</span>";
					}
			
				}	
	
			
		} else if (action instanceof SQueueAction) {
			if (action.isEnabled()) {
				spans += " <span id=" + action.getUniqueId() + " class=\"synchronizer-tag queue clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"
						+ Tag.safeHtmlParameterContent(action.getDescriptor()) + "</span>";
			} else {
				spans += " <span id=" + action.getUniqueId() + " class=\"synchronizer-tag queue disabled clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"
						+ Tag.safeHtmlParameterContent(action.getDescriptor()) + "</span>";
			}
		} else if (action instanceof SAgentOnQueueAction) {
			if (action.isEnabled()) {
				spans += " <span id=" + action.getUniqueId() + " class=\"synchronizer-tag agentonqueue clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"
						+ Tag.safeHtmlParameterContent(action.getDescriptor()) + "</span>";
			} else {
				spans += " <span id=" + action.getUniqueId() + " class=\"synchronizer-tag agentonqueue disabled clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"
						+ Tag.safeHtmlParameterContent(action.getDescriptor()) + "</span>";
			}
		} else if (action instanceof SPbxAction) {
			if (action.isEnabled()) {
				spans += " <span id=" + action.getUniqueId() + " class=\"synchronizer-tag pbx clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"	                            
										+ Tag.safeHtmlParameterContent(action.getDescriptor()) + "</span>";
			} else {
				spans += " <span id=" + action.getUniqueId() + " class=\"synchronizer-tag pbx disabled clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-" + action.getUniqueId() +"-'+y)}\">"	
												+ Tag.safeHtmlParameterContent(action.getDescriptor()) + "</span>";
			}
		}
	}	    	


		  
		
		// The div tooltip is the escaped text of column _col - 1, so this decorator expects a text
		// column immediately left of the action list.
		return "<td class='stData'  style='width: "+widths+";'>"
			   + "<div title=\"" + Tag.safeHtmlParameterContent(_t.getS(_row, _col - 1)) + "\">"
			    +  spans
			    + "</div>"
			    + "</td> \n"
				  
				;
	}
	

}
