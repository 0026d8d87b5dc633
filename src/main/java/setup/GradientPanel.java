/*
 * Paints a translucent wash over the whole panel and does nothing else: every listener method has
 * an empty body and the frame reference is only stored. With a Graphics2D it fills with a light
 * grey at alpha 128 (about half opacity). Otherwise it fills with black at alpha 0.1.
 */
package setup;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

class GradientPanel extends JPanel implements ActionListener, MouseListener
{
	final SetupPrintFrame frame;

	GradientPanel(SetupPrintFrame setupPrintFrame)
	{
		super();
		frame = setupPrintFrame;
	}
	@Override
	protected void paintComponent(Graphics g)
	{
		if (g instanceof Graphics2D)
		{
			int r = 240;
			int gr = 240;
			int b = 240;
			int a = 128;
			Color color = new Color(r, gr, b, a);
			// Both ends of the gradient use the same colour, so the fill comes out flat. The
			// corner-to-corner points only span the panel's current size.
			GradientPaint paint = new GradientPaint(0f, 0f, color, getWidth(), getHeight(), color, false);
			Graphics2D g2 = (Graphics2D) g;
			g2.setPaint(paint);
			g2.fillRect(0, 0, getWidth(), getHeight());
		}
		else
		{
			float r = 0;
			float gr = 0;
			float b = 0;
			float a = (float)(.1);
			Color color = new Color(r, gr, b, a);
			g.setColor(color);
			g.fillRect(0,0, this.getWidth(), this.getHeight());
		}
	}
	@Override
public void actionPerformed(ActionEvent e)
{}
	@Override
	public void mouseClicked(MouseEvent e)
	{}
	@Override
	public void mousePressed(MouseEvent e)
	{}
	@Override
	public void mouseReleased(MouseEvent e)
	{}
	@Override
	public void mouseEntered(MouseEvent e)
	{}
	@Override
	public void mouseExited(MouseEvent e)
	{}
}
