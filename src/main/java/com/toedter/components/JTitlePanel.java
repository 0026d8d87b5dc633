/*
 * Builds a gray-bordered panel whose top strip is a label on a horizontal gradient and whose body
 * holds the given component with four pixels of padding. The constructor assembles both strips and
 * the border once. a(...) later changes the label's text and icon in place, and the gradient strip
 * redraws itself on every paint pass.
 */
package com.toedter.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * This is a panel that has a title bar at the top.
 */
public class JTitlePanel extends JPanel {
	
	private static final long serialVersionUID = 9104873267039717087L;

	protected JPanel northPanel;

	protected JLabel label;

	public JTitlePanel(String title, Icon icon, JComponent c, Border border) {
		setLayout(new BorderLayout());

		label = new JLabel(title, icon, SwingConstants.LEADING);
		label.setForeground(Color.WHITE);

		JPanel p = new GradientPanel(Color.BLACK);
		p.setLayout(new BorderLayout());
		p.add(label, BorderLayout.WEST);
		// Top and bottom padding of the title strip is 3 pixels when no icon is given and 2
		// otherwise; the sides stay at 4 and 1.
		int e = 2;
		if (icon == null)
			e++;
		p.setBorder(BorderFactory.createEmptyBorder(e, 4, e, 1));
		add(p, BorderLayout.NORTH);

		p = new JPanel();
		p.setLayout(new BorderLayout());
		// Placed at NORTH of its own BorderLayout panel, c keeps its preferred height instead of
		// stretching to fill the body.
		p.add(c, BorderLayout.NORTH);
		p.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		add(p, BorderLayout.CENTER);

		// A caller's border goes outside the gray line border; with null, only the gray line is
		// used.
		if (border == null)
			setBorder(BorderFactory.createLineBorder(Color.GRAY));
		else
			setBorder(BorderFactory.createCompoundBorder(border, BorderFactory
					.createLineBorder(Color.GRAY)));
	}

	// sets the title text and icon
	public void a(String newTitle, Icon newIcon) {
		label.setText(newTitle);
		label.setIcon(newIcon);
	}

	static class GradientPanel extends JPanel {
		
		private static final long serialVersionUID = -6385751027379193053L;

		private GradientPanel(Color backgroundColor) {
			setBackground(backgroundColor);
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			// The gradient is drawn only when the panel is opaque.
			if (isOpaque()) {
				Color stopColor = new Color(165, 201, 215); // a kind of blue
															// :-)

				int w = getWidth();
				int h = getHeight();

				Graphics2D g2d = (Graphics2D) g;
				Paint oldPaint = g2d.getPaint();

				// Colour runs left to right, from the background at x=0 to the fixed blue at x=w,
				// and is constant down the height.
				g2d.setPaint(new GradientPaint(0, 0, getBackground(), w, 0,
						stopColor));

				g2d.fillRect(0, 0, w, h);
				// Restoring the earlier paint keeps the gradient out of later drawing on the same
				// Graphics.
				g2d.setPaint(oldPaint);
			}
		}
	}
}
